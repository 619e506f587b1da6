// Stand-in for OpenCV's Android-only Utils (not in Debian's OpenCV jar): converts between an
// android.graphics.Bitmap and a CV_8UC4 RGBA Mat of Debian's OpenCV. As in OpenCV, the Mat holds
// the bitmap's premultiplied bytes.
package org.opencv.android;

import android.graphics.Bitmap;

import org.opencv.core.CvType;
import org.opencv.core.Mat;
import org.opencv.imgproc.Imgproc;

public class Utils {

    public static void bitmapToMat(Bitmap bmp, Mat mat) {
        int width = bmp.getWidth();
        int height = bmp.getHeight();
        int[] pixels = new int[width * height];
        bmp.getPixels(pixels, 0, width, 0, 0, width, height);
        byte[] rgba = new byte[pixels.length * 4];
        for (int i = 0; i < pixels.length; i++) {
            int a = pixels[i] >>> 24;
            rgba[4 * i] = (byte) premultiply((pixels[i] >> 16) & 0xff, a);
            rgba[4 * i + 1] = (byte) premultiply((pixels[i] >> 8) & 0xff, a);
            rgba[4 * i + 2] = (byte) premultiply(pixels[i] & 0xff, a);
            rgba[4 * i + 3] = (byte) a;
        }
        mat.create(height, width, CvType.CV_8UC4);
        mat.put(0, 0, rgba);
    }

    /** The Mat must be the bitmap's size and CV_8UC1 (grey), CV_8UC3 (RGB) or CV_8UC4 (RGBA). */
    public static void matToBitmap(Mat mat, Bitmap bmp) {
        int width = bmp.getWidth();
        int height = bmp.getHeight();
        if (mat.cols() != width || mat.rows() != height || mat.depth() != CvType.CV_8U) {
            throw new IllegalArgumentException("matToBitmap: Mat " + mat + " does not fit a " + width + "x" + height + " bitmap");
        }
        Mat rgbaMat = mat;
        if (mat.channels() == 1 || mat.channels() == 3) {
            rgbaMat = new Mat();
            Imgproc.cvtColor(mat, rgbaMat, mat.channels() == 1 ? Imgproc.COLOR_GRAY2RGBA : Imgproc.COLOR_RGB2RGBA);
        } else if (mat.channels() != 4) {
            throw new IllegalArgumentException("matToBitmap: Mat " + mat + " has " + mat.channels() + " channels");
        }
        byte[] rgba = new byte[width * height * 4];
        rgbaMat.get(0, 0, rgba);
        int[] pixels = new int[width * height];
        for (int i = 0; i < pixels.length; i++) {
            int a = rgba[4 * i + 3] & 0xff;
            pixels[i] = a << 24 | unpremultiply(rgba[4 * i] & 0xff, a) << 16
                    | unpremultiply(rgba[4 * i + 1] & 0xff, a) << 8 | unpremultiply(rgba[4 * i + 2] & 0xff, a);
        }
        bmp.setPixels(pixels, 0, width, 0, 0, width, height);
    }

    private static int premultiply(int c, int a) {
        return (c * a + 127) / 255;
    }

    private static int unpremultiply(int c, int a) {
        return a == 0 ? 0 : Math.min(255, (c * 255 + a / 2) / a);
    }
}
