/*
 * Builds its only view in code, a bare ImageView, and hands the path from the launching intent to
 * Glide, which fills the view when loading ends.
 */
package com.mivirel.appcleaner.statussaver;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;

import java.io.File;

/**
 * Shows the picture at the intent's "path" extra.
 */
public class GalleryPreview extends AppCompatActivity {
    ImageView image;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        image = new ImageView(this);
        setContentView(image);
        // Glide loads the file off the main thread, so the drawable appears only after onCreate
        // returns.
        Glide.with(this).load(new File(getIntent().getStringExtra("path"))).into(image);
    }
}
