package cn.finalteam.rxgalleryfinal.utils;

/**
 * Stand-in for RxGalleryFinal's MediaScanner: here only its callback, told the paths of the
 * images a scan found.
 */
public class MediaScanner {

    public interface ScanCallback {
        void onScanCompleted(String[] images);
    }
}
