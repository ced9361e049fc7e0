/*
 * Unlike the library, which opens its own gallery screen, openGallery either hands a file queued
 * by setNextPickedFile to the subscriber before it returns, or starts the system picker. In that
 * case it adds a headless PickFragment to the context, which must be a FragmentActivity, and
 * starts the picker from that fragment. The fragment copies the chosen image to the cache and
 * delivers it. Only a failed copy reaches onError, and a cancelled or empty pick sends the
 * subscriber nothing.
 */
package cn.finalteam.rxgalleryfinal;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import com.yalantis.ucrop.model.AspectRatio;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import cn.finalteam.rxgalleryfinal.bean.MediaBean;
import cn.finalteam.rxgalleryfinal.imageloader.ImageLoaderType;
import cn.finalteam.rxgalleryfinal.rxbus.RxBusResultSubscriber;
import cn.finalteam.rxgalleryfinal.rxbus.event.ImageRadioResultEvent;
import cn.finalteam.rxgalleryfinal.utils.MediaUtils;

/**
 * Stand-in for RxGalleryFinal's builder (single image only). openGallery() hands one image file
 * to the subscriber as an ImageRadioResultEvent: the file given to {@link #setNextPickedFile}
 * when there is one, else the image the user picks in the system's picker (copied to the cache
 * folder). The crop options are kept in the Configuration; the app crops with uCrop itself.
 */
public class RxGalleryFinal {

    private static File nextPickedFile;

    private final Context context;
    private final Configuration configuration = new Configuration();
    private RxBusResultSubscriber<ImageRadioResultEvent> subscriber;

    private RxGalleryFinal(Context context) {
        this.context = context;
        configuration.setContext(context);
    }

    public static RxGalleryFinal with(Context context) {
        return new RxGalleryFinal(context);
    }

    /** The next openGallery() hands back this file without showing a picker (for tests). */
    public static synchronized void setNextPickedFile(File file) {
        nextPickedFile = file;
    }

    static synchronized File takeNextPickedFile() {
        File file = nextPickedFile;
        nextPickedFile = null;
        return file;
    }

    public RxGalleryFinal image() {
        configuration.setImage(true);
        return this;
    }

    public RxGalleryFinal radio() {
        configuration.setRadio(true);
        return this;
    }

    public RxGalleryFinal crop() {
        configuration.setCrop(true);
        return this;
    }

    public RxGalleryFinal cropHideBottomControls(boolean hide) {
        configuration.setHideBottomControls(hide);
        return this;
    }

    public RxGalleryFinal cropAspectRatioOptions(int selectedByDefault, AspectRatio... aspectRatios) {
        configuration.setSelectedByDefault(selectedByDefault);
        configuration.setAspectRatio(aspectRatios);
        return this;
    }

    public RxGalleryFinal imageLoader(ImageLoaderType imageLoaderType) {
        // Types count from 1: PICASSO 1, GLIDE 2, FRESCO 3, UNIVERSAL 4.
        configuration.setImageLoaderType(imageLoaderType.ordinal() + 1);
        return this;
    }

    public RxGalleryFinal subscribe(RxBusResultSubscriber<ImageRadioResultEvent> subscriber) {
        this.subscriber = subscriber;
        return this;
    }

    public void openGallery() {
        File file = takeNextPickedFile();
        if (file != null) {
            deliver(context, subscriber, file);
            return;
        }
        FragmentManager fm = ((FragmentActivity) context).getSupportFragmentManager();
        PickFragment fragment = new PickFragment();
        fragment.subscriber = subscriber;
        fm.beginTransaction().add(fragment, PickFragment.TAG).commitNowAllowingStateLoss();
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        fragment.startActivityForResult(intent, PickFragment.REQUEST_PICK);
    }

    static void deliver(Context context, RxBusResultSubscriber<ImageRadioResultEvent> subscriber, File file) {
        MediaBean bean = MediaUtils.getMediaBeanWithImage(context, file.getAbsolutePath());
        if (subscriber != null) {
            subscriber.onNext(new ImageRadioResultEvent(bean));
        }
    }

    /** Copies the content at uri into a new file of the cache folder. */
    static File copyToCache(Context context, Uri uri, String prefix) throws IOException {
        File file = new File(context.getCacheDir(), prefix + System.currentTimeMillis() + ".jpg");
        InputStream in = context.getContentResolver().openInputStream(uri);
        if (in == null) {
            throw new IOException("cannot read " + uri);
        }
        try {
            OutputStream out = new FileOutputStream(file);
            try {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            } finally {
                out.close();
            }
        } finally {
            in.close();
        }
        return file;
    }

    /** Headless fragment that shows the system's picker and hands on the picked image. */
    public static class PickFragment extends Fragment {
        static final String TAG = "RxGalleryFinal";
        static final int REQUEST_PICK = 19002;

        RxBusResultSubscriber<ImageRadioResultEvent> subscriber;

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            if (requestCode != REQUEST_PICK) {
                return;
            }
            Activity activity = getActivity();
            if (resultCode == Activity.RESULT_OK && data != null && data.getData() != null && activity != null) {
                try {
                    deliver(activity, subscriber, copyToCache(activity, data.getData(), "pick_"));
                } catch (IOException e) {
                    if (subscriber != null) {
                        subscriber.onError(e);
                    }
                }
            }
            if (getFragmentManager() != null) {
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
        }
    }
}
