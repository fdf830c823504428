package com.u1city.androidframe.Component.pictureTaker;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.widget.Toast;

import java.io.InputStream;

/**
 * Stand-in for the u1city framework's PictureTaker: small working replacement written from its
 * callers. Takes a picture with the camera or picks one from the gallery; the activity forwards its
 * RESULT_OK results to {@link #onActivityResult(Intent, int)}, which decodes the bitmap and hands it
 * to the listener (null when nothing could be read).
 */
public class PictureTaker {
    public static final int REQUEST_CAMERA = 1;
    public static final int REQUEST_GALLERY = 2;
    private static final String TAG = "PictureTaker";
    /** Longest side of a picked picture after decoding. */
    private static final int MAX_SIDE = 1024;

    private final Activity activity;
    /** Folder name the caller keeps its pictures under (kept as given). */
    private final String dir;
    private boolean cropEnabled;
    private OnTakePictureListener listener;

    public interface OnTakePictureListener {
        void onPictureTaked(Bitmap bitmap);
    }

    public PictureTaker(Activity activity, String dir) {
        this.activity = activity;
        this.dir = dir;
    }

    /** When on, the picture is cut to its centred square (an avatar). */
    public void setCropEnabled(boolean cropEnabled) {
        this.cropEnabled = cropEnabled;
    }

    public void setOnTakePictureListener(OnTakePictureListener listener) {
        this.listener = listener;
    }

    public void takeFromCamera() {
        start(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA);
    }

    public void pickFromGallery() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        start(intent, REQUEST_GALLERY);
    }

    private void start(Intent intent, int requestCode) {
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, "没有可用的应用", Toast.LENGTH_SHORT).show();
        }
    }

    /** Results of other request codes are ignored. */
    public void onActivityResult(Intent data, int requestCode) {
        if (requestCode != REQUEST_CAMERA && requestCode != REQUEST_GALLERY) {
            return;
        }
        Bitmap bitmap = null;
        try {
            if (requestCode == REQUEST_CAMERA) {
                Bundle extras = data == null ? null : data.getExtras();
                Object value = extras == null ? null : extras.get("data");
                if (value instanceof Bitmap) {
                    bitmap = (Bitmap) value;
                }
            } else if (data != null && data.getData() != null) {
                bitmap = decode(data.getData());
            }
        } catch (Exception e) {
            Log.w(TAG, "picture not read (" + dir + ")", e);
        }
        if (bitmap != null && cropEnabled) {
            int side = Math.min(bitmap.getWidth(), bitmap.getHeight());
            bitmap = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - side) / 2,
                    (bitmap.getHeight() - side) / 2, side, side);
        }
        if (listener != null) {
            listener.onPictureTaked(bitmap);
        }
    }

    private Bitmap decode(Uri uri) throws Exception {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try (InputStream in = activity.getContentResolver().openInputStream(uri)) {
            BitmapFactory.decodeStream(in, null, options);
        }
        int sample = 1;
        while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) {
            sample *= 2;
        }
        options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        try (InputStream in = activity.getContentResolver().openInputStream(uri)) {
            return BitmapFactory.decodeStream(in, null, options);
        }
    }
}
