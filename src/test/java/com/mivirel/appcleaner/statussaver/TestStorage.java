package com.mivirel.appcleaner.statussaver;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/** External storage at one fixed folder for every test, and files made there or in the statuses folder. */
final class TestStorage {
    static final File ROOT = new File("target/test-storage").getAbsoluteFile();
    static final String STATUSES = "/storage/emulated/0/WhatsApp/Media/.Statuses";
    private static final List<File> made = new ArrayList<>();

    /** The app's storage paths are fixed once per run, so every test puts external storage at ROOT. */
    static void reset() {
        for (File file : made) {
            file.delete();
        }
        made.clear();
        deleteTree(ROOT);
        ROOT.mkdirs();
        ShadowEnvironment.setExternalStorageDirectory(ROOT.toPath());
    }

    static File write(String folder, String name, int bytes, long modified) throws IOException {
        File file = new File(folder, name);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[bytes]);
        }
        file.setLastModified(modified);
        made.add(file);
        return file;
    }

    static void deleteTree(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteTree(child);
            }
        }
        file.delete();
    }

    /** The laid-out row at a position of a list on screen. */
    static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
