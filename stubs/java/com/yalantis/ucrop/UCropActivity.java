// Stand-in for uCrop's crop screen (the fork whose extras start with "melbeza.", not served here): it
// crops the image at "melbeza.InputUri" without showing anything and writes it as JPEG to
// "melbeza.OutputUri". The crop is the rectangle "melbeza.OffsetX/OffsetY/ImageWidth/ImageHeight" if
// given, else the largest centred one of "melbeza.AspectRatioX/AspectRatioY" if given, else the whole
// image; "melbeza.MaxSizeX/MaxSizeY" bound the written size. It returns RESULT_OK with the output
// Uri, the offset and the size of the crop in the input image under the same names, or 96 with the
// exception as "melbeza.Error".
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class UCropActivity extends Activity {
    private static final String PREFIX = "melbeza.";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent extras = getIntent();
        Uri input = extras.getParcelableExtra(PREFIX + "InputUri");
        Uri output = extras.getParcelableExtra(PREFIX + "OutputUri");
        try {
            Bitmap image;
            try (InputStream in = getContentResolver().openInputStream(input)) {
                image = BitmapFactory.decodeStream(in);
            }
            if (image == null) {
                throw new IOException("cannot decode " + input);
            }
            Rect crop = new Rect(0, 0, image.getWidth(), image.getHeight());
            float aspectX = extras.getFloatExtra(PREFIX + "AspectRatioX", 0);
            float aspectY = extras.getFloatExtra(PREFIX + "AspectRatioY", 0);
            if (extras.hasExtra(PREFIX + "ImageWidth") && extras.hasExtra(PREFIX + "ImageHeight")) {
                int x = extras.getIntExtra(PREFIX + "OffsetX", 0);
                int y = extras.getIntExtra(PREFIX + "OffsetY", 0);
                if (!crop.intersect(x, y, x + extras.getIntExtra(PREFIX + "ImageWidth", 0),
                        y + extras.getIntExtra(PREFIX + "ImageHeight", 0)) || crop.isEmpty()) {
                    throw new IllegalArgumentException("crop rectangle outside the image");
                }
            } else if (aspectX > 0 && aspectY > 0) {
                int width = Math.min(crop.width(), Math.round(crop.height() * aspectX / aspectY));
                int height = Math.min(crop.height(), Math.round(width * aspectY / aspectX));
                crop.offsetTo((crop.width() - width) / 2, (crop.height() - height) / 2);
                crop.right = crop.left + width;
                crop.bottom = crop.top + height;
            }
            Bitmap result = Bitmap.createBitmap(image, crop.left, crop.top, crop.width(), crop.height());
            int maxX = extras.getIntExtra(PREFIX + "MaxSizeX", 0);
            int maxY = extras.getIntExtra(PREFIX + "MaxSizeY", 0);
            if (maxX > 0 && maxY > 0 && (result.getWidth() > maxX || result.getHeight() > maxY)) {
                float scale = Math.min((float) maxX / result.getWidth(), (float) maxY / result.getHeight());
                result = Bitmap.createScaledBitmap(result, Math.max(1, Math.round(result.getWidth() * scale)),
                        Math.max(1, Math.round(result.getHeight() * scale)), true);
            }
            try (OutputStream out = "file".equals(output.getScheme())
                    ? new FileOutputStream(output.getPath()) : getContentResolver().openOutputStream(output)) {
                result.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            setResult(RESULT_OK, new Intent()
                    .putExtra(PREFIX + "OutputUri", output)
                    .putExtra(PREFIX + "OffsetX", crop.left)
                    .putExtra(PREFIX + "OffsetY", crop.top)
                    .putExtra(PREFIX + "ImageWidth", crop.width())
                    .putExtra(PREFIX + "ImageHeight", crop.height()));
        } catch (Exception e) {
            setResult(96, new Intent().putExtra(PREFIX + "Error", e));
        }
        finish();
    }
}
