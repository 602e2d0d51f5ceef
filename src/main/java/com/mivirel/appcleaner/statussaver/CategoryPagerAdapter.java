/*
 * Backs a two-page pager for one cleaner category. The adapter keeps the two folder paths and
 * gives each page a FilesFragment, whose arguments carry its folder. The fragment reads that
 * folder's plain files into a list of MediaItem values and a matching list of row texts, and shows
 * the rows with checkboxes. The delete button deletes the files whose rows are checked, then reads
 * the folder again. Selection is matched by position, so items and rows must stay in the same
 * order.
 */
package com.mivirel.appcleaner.statussaver;

import android.os.Bundle;
import android.text.format.Formatter;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.smart.developers.watsapp.statussaver.manager.R;

import java.io.File;
import java.net.URLConnection;
import java.nio.file.Files;
import java.nio.file.attribute.BasicFileAttributes;
import java.util.ArrayList;

/**
 * The two tabs of a cleaner category, each listing the files of its folder; the user selects files
 * and deletes the selected ones.
 */
public class CategoryPagerAdapter extends FragmentPagerAdapter {
    /**
     * Indexed by page position: 0 is the received-files folder and 1 is the Sent folder, so
     * getCount is 2.
     */
    private final String[] folders;

    public CategoryPagerAdapter(FragmentManager fragmentManager, String category, String firstTab, String secondTab) {
        super(fragmentManager);
        this.folders = new String[]{firstTab, secondTab};
    }

    @Override
    public int getCount() {
        return folders.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The tab title is the last path segment; for example, a folder ending in "/Sent" gives
        // "Sent".
        return new File(folders[position]).getName();
    }

    @Override
    public Fragment getItem(int position) {
        Bundle args = new Bundle();
        // The path travels in the arguments bundle, so a fragment that the system recreates still
        // knows its folder.
        args.putString("path", folders[position]);
        FilesFragment fragment = new FilesFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public static class FilesFragment extends Fragment {
        /**
         * Item i describes row i of the list, and deleteSelected relies on that.
         */
        final ArrayList<MediaItem> items = new ArrayList<>();
        ListView list;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View rootView = inflater.inflate(R.layout.fragment_category, container, false);
            list = rootView.findViewById(R.id.files);
            rootView.findViewById(R.id.btnDelete).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    deleteSelected();
                }
            });
            // Runs only after list is assigned, since loadFiles sets its adapter.
            loadFiles();
            return rootView;
        }

        void loadFiles() {
            items.clear();
            ArrayList<String> rows = new ArrayList<>();
            // listFiles gives null for a missing or unreadable folder, which leaves the page
            // empty.
            File[] files = new File(getArguments().getString("path")).listFiles();
            if (files != null) {
                for (File file : files) {
                    // Subfolders, such as Sent inside the first tab's folder, are skipped.
                    if (file.isFile()) {
                        MediaItem item = toMediaItem(file);
                        items.add(item);
                        rows.add(item.getDisplayName() + "  " + Formatter.formatShortFileSize(getContext(), item.getFileSize()));
                    }
                }
            }
            // Checked positions belong to the old rows, so they are cleared before the new rows
            // could inherit them.
            list.clearChoices();
            list.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_multiple_choice, rows));
        }

        static MediaItem toMediaItem(File file) {
            MediaItem item = new MediaItem();
            item.setFilePath(file.getAbsolutePath());
            item.setFileName(file.getName());
            item.setDisplayName(file.getName());
            item.setFileSize((int) file.length());
            item.setMimeType(URLConnection.guessContentTypeFromName(file.getName()));
            item.setModifiedAt(file.lastModified());
            try {
                // Creation time comes from the file system attributes; when those can't be read,
                // the modification time is used instead.
                item.setCreatedAt(Files.readAttributes(file.toPath(), BasicFileAttributes.class).creationTime().toMillis());
            } catch (java.io.IOException e) {
                item.setCreatedAt(file.lastModified());
            }
            return item;
        }

        void deleteSelected() {
            SparseBooleanArray checked = list.getCheckedItemPositions();
            for (int i = 0; i < items.size(); i++) {
                MediaItem item = items.get(i);
                // A position that was never checked reads as false from the sparse array.
                item.setSelected(checked.get(i));
                if (item.isSelected()) {
                    new File(item.getFilePath()).delete();
                }
            }
            // Reading the folder again drops the deleted files and rebuilds items and rows
            // together.
            loadFiles();
        }
    }
}
