package cn.finalteam.rxgalleryfinal.imageloader;

/**
 * Stand-in for RxGalleryFinal's ImageLoaderType: which image library the gallery would use.
 */
public enum ImageLoaderType {
    PICASSO, GLIDE, FRESCO, UNIVERSAL
}
