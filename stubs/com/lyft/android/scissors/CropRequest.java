// Stand-in for Scissors' CropRequest (com.lyft:scissors), which no registry here serves. A small working
// replacement: cuts the CropView's bitmap at once and writes it, compressed, to a file on a worker thread.
package com.lyft.android.scissors;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class CropRequest {

    private static final ExecutorService WORKER = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "scissors-crop");
        thread.setDaemon(true);
        return thread;
    });

    private final CropView cropView;
    private Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;
    private int quality = 100;

    CropRequest(CropView cropView) {
        this.cropView = cropView;
    }

    public CropRequest format(Bitmap.CompressFormat format) {
        this.format = format;
        return this;
    }

    public CropRequest quality(int quality) {
        this.quality = quality;
        return this;
    }

    /** Writes the cut to file; the Future fails if there is no image or the file cannot be written. */
    public Future<Void> into(File file) {
        Bitmap cropped = cropView.crop();
        return WORKER.submit(() -> {
            if (cropped == null) throw new IllegalStateException("No image to crop");
            try (OutputStream out = new FileOutputStream(file)) {
                if (!cropped.compress(format, quality, out)) throw new IOException("Could not compress the crop");
            }
            return null;
        });
    }
}
