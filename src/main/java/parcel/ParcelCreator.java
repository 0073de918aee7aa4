/*
 * Rebuilds the app's Parcelable objects from a Parcel. One creator instance serves one class,
 * chosen by the kind given to the constructor, and both createFromParcel and newArray switch on
 * that kind. Each case creates an empty object and fills its public fields by reading the parcel
 * in sequence, so the read order is the contract with the writing side. PreferenceData and
 * DemoData contain nested parcelables, which are read through those classes' own class loaders.
 * Any kind not listed, 29 included, falls to the MyFile branch in both methods.
 */
package parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.norritec.act_lang.LangPrefData;
import com.norritec.act_preference.PreferenceData;
import com.norritec.ftp.data.FTPSetting;
import com.norritec.ftp.data.MyFile;
import com.norritec.inapp.DemoData;
import com.norritec.inapp.IAPData;
import com.norritec.inapp.SectionData;
import com.norritec.misc.MySize;

/**
 * The CREATOR of the app's Parcelable classes; kind picks the class: 2 LangPrefData,
 * 3 PreferenceData, 14 DemoData, 15 IAPData, 16 SectionData, 17 MySize, 28 FTPSetting, 29 MyFile.
 * Each reads the fields in the order that class's writeToParcel writes them.
 */
public final class ParcelCreator implements Parcelable.Creator {
    /**
     * Set once in the constructor; both methods switch on it, so a creator reads and allocates for
     * exactly one class.
     */
    public final int kind;

    public ParcelCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel in) {
        // A read of the wrong type, or one out of sequence, misaligns every field read after it.
        switch (kind) {
            case 2: {
                LangPrefData d = new LangPrefData();
                d.locale_idx = in.readInt();
                return d;
            }
            case 3: {
                PreferenceData d = new PreferenceData();
                d.locale = in.readInt();
                // The nested object is read with LangPrefData's class loader so the parcel can
                // resolve that class.
                d.langPrefData = in.readParcelable(LangPrefData.class.getClassLoader());
                d.darkThemeIndex = in.readInt();
                return d;
            }
            case 14: {
                DemoData d = new DemoData(0);
                d.selectedIndex = in.readInt();
                d.position = in.readInt();
                d.title = in.readString();
                d.description = in.readString();
                d.price = in.readString();
                d.purchaseToken = in.readString();
                d.category = in.readString();
                // Booleans travel as ints: only 1 gives true, and 0 or any other value reads as
                // false.
                d.owned = in.readInt() == 1;
                d.quantity = in.readInt();
                d.section = in.readParcelable(SectionData.class.getClassLoader());
                d.product = in.readParcelable(IAPData.class.getClassLoader());
                d.selected = in.readInt() == 1;
                d.isHeader = in.readInt() == 1;
                d.isFree = in.readInt() == 1;
                d.isNew = in.readInt() == 1;
                d.isHidden = in.readInt() == 1;
                // createStringArray reads a length and then that many strings, and gives null when
                // a null array was written.
                d.tags = in.createStringArray();
                d.isSubscription = in.readInt() == 1;
                d.isEnabled = in.readInt() == 1;
                return d;
            }
            case 15: {
                IAPData d = new IAPData();
                d.productType = in.readString();
                d.productId = in.readString();
                d.title = in.readString();
                d.purchased = in.readInt() == 1;
                d.price = in.readString();
                return d;
            }
            case 16: {
                SectionData d = new SectionData();
                d.title = in.readString();
                d.count = in.readInt();
                return d;
            }
            case 17: {
                MySize d = new MySize();
                d.width = in.readInt();
                d.height = in.readInt();
                return d;
            }
            case 28: {
                // FTPSetting and DemoData are built through their int constructors; the fields
                // read next replace the values those constructors gave them.
                FTPSetting d = new FTPSetting(0);
                // The id is a long read with readLong; reading it as an int would shift the
                // strings that follow.
                d.id = in.readLong();
                d.name = in.readString();
                d.host = in.readString();
                d.port = in.readInt();
                d.user = in.readString();
                d.password = in.readString();
                d.normalLogin = in.readInt() == 1;
                d.useSftp = in.readInt() == 1;
                return d;
            }
            // The default covers kind 29 and every unknown kind, which would be read as a MyFile
            // whatever the parcel holds.
            default: {
                MyFile d = new MyFile();
                d.isDirectory = in.readInt() == 1;
                d.name = in.readString();
                d.path = in.readString();
                d.size = in.readLong();
                d.lastModified = in.readLong();
                d.selected = in.readInt() == 1;
                return d;
            }
        }
    }

    @Override
    public Object[] newArray(int size) {
        // The array type follows the kind the same way createFromParcel does, so the arrays made
        // here can hold the objects that method returns.
        switch (kind) {
            case 2:
                return new LangPrefData[size];
            case 3:
                return new PreferenceData[size];
            case 14:
                return new DemoData[size];
            case 15:
                return new IAPData[size];
            case 16:
                return new SectionData[size];
            case 17:
                return new MySize[size];
            case 28:
                return new FTPSetting[size];
            default:
                return new MyFile[size];
        }
    }
}
