package id.zelory.compressor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import rx.Observable;
import rx.functions.Func0;

/**
 * Stand-in for Compressor 1.0.x (id.zelory.compressor, RxJava 1): scales a picture down to fit
 * the maximum width and height, keeping its proportions, and writes it as a JPEG of the given
 * quality into the cache folder.
 */
public class Compressor {

    private final Context context;
    private final float maxWidth;
    private final float maxHeight;
    private final int quality;

    private Compressor(Builder builder) {
        this.context = builder.context;
        this.maxWidth = builder.maxWidth;
        this.maxHeight = builder.maxHeight;
        this.quality = builder.quality;
    }

    /** The compressed copy of the file, in the cache folder under the same name. */
    public File compressToFile(File file) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            throw new IOException("not a picture: " + file);
        }
        float scale = Math.min(1f, Math.min(maxWidth / options.outWidth, maxHeight / options.outHeight));
        int width = Math.max(1, Math.round(options.outWidth * scale));
        int height = Math.max(1, Math.round(options.outHeight * scale));
        // Decode at the largest power-of-two reduction that still leaves at least the target size.
        int sample = 1;
        while (options.outWidth / (sample * 2) >= width && options.outHeight / (sample * 2) >= height) {
            sample *= 2;
        }
        BitmapFactory.Options decode = new BitmapFactory.Options();
        decode.inSampleSize = sample;
        Bitmap decoded = BitmapFactory.decodeFile(file.getAbsolutePath(), decode);
        if (decoded == null) {
            throw new IOException("cannot decode " + file);
        }
        Bitmap scaled = Bitmap.createScaledBitmap(decoded, width, height, true);
        File dir = new File(context.getCacheDir(), "compressor");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        File out = new File(dir, file.getName());
        OutputStream stream = new FileOutputStream(out);
        try {
            scaled.compress(Bitmap.CompressFormat.JPEG, quality, stream);
        } finally {
            stream.close();
        }
        if (scaled != decoded) {
            scaled.recycle();
        }
        decoded.recycle();
        return out;
    }

    /** Emits the compressed copy when subscribed to, or the error. */
    public Observable<File> compressToFileAsObservable(final File file) {
        return Observable.defer(new Func0<Observable<File>>() {
            @Override
            public Observable<File> call() {
                try {
                    return Observable.just(compressToFile(file));
                } catch (IOException e) {
                    return Observable.error(e);
                }
            }
        });
    }

    /** Builds a Compressor; unset, the size stays and the quality is 100. */
    public static class Builder {
        private final Context context;
        /**
         * Unset limits leave the size alone and quality at 100 in this stub, unlike Compressor,
         * whose builder defaults to 612 by 816 and quality 80.
         */
        private float maxWidth = Float.MAX_VALUE;
        private float maxHeight = Float.MAX_VALUE;
        private int quality = 100;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setMaxWidth(float maxWidth) {
            this.maxWidth = maxWidth;
            return this;
        }

        public Builder setMaxHeight(float maxHeight) {
            this.maxHeight = maxHeight;
            return this;
        }

        public Builder setQuality(int quality) {
            this.quality = quality;
            return this;
        }

        public Compressor build() {
            return new Compressor(this);
        }
    }
}
