/*
 * The camera writes straight into a cache file shared through a FileProvider, and the gallery
 * returns a content URI. onActivityResult reads either one through the ContentResolver. compress
 * decodes the image twice, first for size and then subsampled, center-crops it when asked and
 * saves a JPEG in the cache directory.
 */
package com.example.lovefootball.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.lovefootball.R;
import com.example.lovefootball.auth.AuthActivity;
import com.jph.takephoto.model.TImage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

/**
 * Takes a picture with the camera or picks one from the gallery, then compresses it (cropped to a
 * square when the "crop" extra is true) into a file and returns it as a TImage under "extra_image".
 */
public class TakePictureActivity extends AuthActivity {
    private static final int REQUEST_CAMERA = 1;
    private static final int REQUEST_ALBUM = 2;
    /**
     * Longest side, in pixels, that subsampling brings the image to or below.
     */
    private static final int MAX_SIDE = 1024;
    /**
     * Set when the camera starts and read back when its result arrives.
     */
    private File mCameraFile;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_take_picture);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.tv_camera, R.id.tv_album, R.id.tv_cancel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_camera:
                // The time in the name gives each shot its own file.
                mCameraFile = new File(getCacheDir(), "camera_" + System.currentTimeMillis() + ".jpg");
                // The authority is the package name plus ".fileprovider" and must match the
                // provider the app declares.
                Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", mCameraFile);
                Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                camera.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                // Lets the camera app write to the URI.
                camera.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                startActivityForResult(camera, REQUEST_CAMERA);
                break;
            case R.id.tv_album:
                Intent album = new Intent(Intent.ACTION_GET_CONTENT);
                album.setType("image/*");
                startActivityForResult(album, REQUEST_ALBUM);
                break;
            case R.id.tv_cancel:
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick leaves this screen open to try again.
        if (resultCode != RESULT_OK) {
            return;
        }
        try {
            Uri source = requestCode == REQUEST_CAMERA ? Uri.fromFile(mCameraFile) : data.getData();
            File compressed = compress(source, getIntent().getBooleanExtra("crop", false));
            Intent result = new Intent();
            result.putExtra("extra_image", new TImage(compressed.getPath()));
            setResult(RESULT_OK, result);
            finish();
        } catch (Exception e) {
            showToast("图片读取失败");
        }
    }

    private File compress(Uri source, boolean crop) throws Exception {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // This pass only fills outWidth and outHeight, so the stream is opened again for the real
        // decode.
        decode(source, options);
        options.inSampleSize = 1;
        // Doubles the factor until the longest side fits: 4000x3000 needs 4, giving about
        // 1000x750.
        while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > MAX_SIDE) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        Bitmap bitmap = decode(source, options);
        if (bitmap == null) {
            throw new IllegalArgumentException("not an image: " + source);
        }
        if (crop) {
            // Takes the centered square: 1000x750 gives side 750 at x 125, y 0.
            int side = Math.min(bitmap.getWidth(), bitmap.getHeight());
            bitmap = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - side) / 2,
                    (bitmap.getHeight() - side) / 2, side, side);
        }
        File file = new File(getCacheDir(), "compress_" + System.currentTimeMillis() + ".jpg");
        FileOutputStream out = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        out.close();
        return file;
    }

    private Bitmap decode(Uri source, BitmapFactory.Options options) throws Exception {
        InputStream in = getContentResolver().openInputStream(source);
        try {
            return BitmapFactory.decodeStream(in, null, options);
        } finally {
            in.close();
        }
    }
}
