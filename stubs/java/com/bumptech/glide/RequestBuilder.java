// Stand-in for the image loading library's request: loads its model into an ImageView, a URL off
// the main thread.
package com.bumptech.glide;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;

public class RequestBuilder {

    private Object model;
    private boolean circleCrop;
    private boolean fitCenter;

    public RequestBuilder load(Object model) {
        this.model = model;
        return this;
    }

    /** Crops the image to a circle. */
    public RequestBuilder circleCrop() {
        circleCrop = true;
        return this;
    }

    /** Scales the image down to fit inside the view. */
    public RequestBuilder fitCenter() {
        fitCenter = true;
        return this;
    }

    public void into(final ImageView view) {
        if (fitCenter) {
            view.setScaleType(ImageView.ScaleType.FIT_CENTER);
        }
        // Bitmap and Uri models are shown synchronously here, whereas Glide decodes in the
        // background and delivers later.
        if (model instanceof Bitmap) {
            show(view, (Bitmap) model);
        } else if (model instanceof Uri) {
            try (InputStream in = view.getContext().getContentResolver().openInputStream((Uri) model)) {
                show(view, BitmapFactory.decodeStream(in));
            } catch (Exception e) {
                Log.e("RequestBuilder", "cannot load " + model, e);
            }
        } else if (model != null) {
            final String url = model.toString();
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try (InputStream in = new URL(url).openStream()) {
                        final Bitmap bitmap = BitmapFactory.decodeStream(in);
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                show(view, bitmap);
                            }
                        });
                    } catch (Exception e) {
                        Log.e("RequestBuilder", "cannot load " + url, e);
                    }
                }
            }).start();
        }
    }

    private void show(ImageView view, Bitmap bitmap) {
        if (bitmap == null) {
            return;
        }
        if (circleCrop) {
            int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
            Bitmap round = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            // The shader is anchored at the top left, so a 200×100 bitmap yields a circle of its
            // left 100×100 square; Glide's circleCrop centres the crop instead.
            new Canvas(round).drawCircle(size / 2f, size / 2f, size / 2f, paint);
            bitmap = round;
        }
        view.setImageBitmap(bitmap);
    }
}
