package cn.finalteam.rxgalleryfinal;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.yalantis.ucrop.model.AspectRatio;

/**
 * Stand-in for RxGalleryFinal's Configuration: the gallery and crop options, passed on in an
 * Intent under "cn.finalteam.rxgalleryfinal.Configuration".
 */
public class Configuration implements Parcelable {

    private Context context;
    private boolean image;
    private boolean radio;
    private boolean crop;
    private boolean hideBottomControls;
    private int selectedByDefault;
    private AspectRatio[] aspectRatio;
    private int imageLoaderType;

    public Configuration() {
    }

    protected Configuration(Parcel in) {
        image = in.readByte() != 0;
        radio = in.readByte() != 0;
        crop = in.readByte() != 0;
        hideBottomControls = in.readByte() != 0;
        selectedByDefault = in.readInt();
        aspectRatio = in.createTypedArray(AspectRatio.CREATOR);
        imageLoaderType = in.readInt();
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setImage(boolean image) {
        this.image = image;
    }

    public void setRadio(boolean radio) {
        this.radio = radio;
    }

    public void setCrop(boolean crop) {
        this.crop = crop;
    }

    public void setHideBottomControls(boolean hideBottomControls) {
        this.hideBottomControls = hideBottomControls;
    }

    public void setSelectedByDefault(int selectedByDefault) {
        this.selectedByDefault = selectedByDefault;
    }

    public void setAspectRatio(AspectRatio[] aspectRatio) {
        this.aspectRatio = aspectRatio;
    }

    public void setImageLoaderType(int imageLoaderType) {
        this.imageLoaderType = imageLoaderType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (image ? 1 : 0));
        dest.writeByte((byte) (radio ? 1 : 0));
        dest.writeByte((byte) (crop ? 1 : 0));
        dest.writeByte((byte) (hideBottomControls ? 1 : 0));
        dest.writeInt(selectedByDefault);
        dest.writeTypedArray(aspectRatio, flags);
        dest.writeInt(imageLoaderType);
    }

    public static final Creator<Configuration> CREATOR = new Creator<Configuration>() {
        @Override
        public Configuration createFromParcel(Parcel in) {
            return new Configuration(in);
        }

        @Override
        public Configuration[] newArray(int size) {
            return new Configuration[size];
        }
    };
}
