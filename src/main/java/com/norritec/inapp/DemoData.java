/*
 * Holds one row of an in-app product list: display text, selection and ownership state, and an
 * optional IAPData product, plus static helpers that work over a whole list of rows.
 * buildQueryList turns each row that has a product id into an n_2 built from a ProductBuilder of
 * type inapp. applyProductPrices and applyPurchases later copy price strings and purchased flags
 * back onto the matching rows' products. Both find those rows through findIndexByProductId. Rows
 * are Parcelable, and the order in writeToParcel is the format any reader must follow.
 */
package com.norritec.inapp;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.i_2;
import com.android.billingclient.api.n_2;

import java.util.ArrayList;
import java.util.List;

import billing.ProductBuilder;
import parcel.ParcelCreator;

public class DemoData implements Parcelable {
    public boolean isHeader ;
    public SectionData section;
    public int position ;
    public String title ;
    public String description ;
    public String category ;
    public String[] tags ;
    public String price ;
    public IAPData product ;

    public boolean selected ;
    public int selectedIndex ;
    public boolean owned ;
    public int quantity ;
    public String purchaseToken ;


    public boolean isFree ;

    public boolean isHidden ;
    public boolean isNew ;

    public boolean isSubscription ;
    public boolean isEnabled ;

    public DemoData() {
        isHeader = false ;
        position = 0 ;
        title = "" ;
        description = "" ;
        category ="" ;
        price = "" ;

        // -1 means nothing is selected; the int constructor below leaves this at 0 instead.
        selectedIndex = -1 ;
        owned = false ;
        quantity = 0 ;
        purchaseToken = "" ;

        isFree = false ;

        isHidden = false ;
        isNew = false ;

        isSubscription = false ;
        isEnabled = false ;
    }

    /**
     * Leaves every field at its Java default: strings, arrays, section and product are null,
     * numbers are 0 and flags are false.
     */
    public DemoData(int ignored) {}


    public static int findIndexByProductId(ArrayList<DemoData> data_list, String product_id ) {
        int index = -1 ;         // default no found

        // The loop does not stop at a match, so with duplicate ids the last match wins, and an
        // empty list returns -1. Every row must have a non-null product and product_id must be
        // non-null, or the lookup throws NullPointerException.
        for (int i = 0 ; i < data_list.size() ; i++) {
            if (product_id.equals(data_list.get(i).product.productId)) {
                index = i ;
            }
        }
        return index ;
    }


    public static ArrayList<n_2> buildQueryList(ArrayList<DemoData> data_list) {
        ArrayList<n_2> productList = new ArrayList<>();

        for (int i = 0; i < data_list.size() ; i++) {
            DemoData dd = data_list.get(i);

            // Rows with no product, or with an empty id, are skipped. The result can therefore be
            // shorter than data_list, and its indexes do not line up with the rows.
            if ((dd.product!=null) && dd.product.productId.length() != 0) {
                ProductBuilder builder = new ProductBuilder(13, false);
                String productId = dd.product.productId;
                builder.productId = productId;
                builder.productType = "inapp";        // inapp product
                if (productId == null) {
                    throw new IllegalArgumentException("Product id must be provided.");
                }
                productList.add(new n_2(builder));
            }
        }
        return productList ;
    }

    /**
     * Set buy state of all products, given a list of billing objects purchased
     */
    public static void applyPurchases(ArrayList<DemoData> dd_list, List<Purchase> m_purchaseList) {

        // A null list leaves every row untouched; an empty list does the same without logging.
        if (m_purchaseList==null) {
            Log.d("iap", "set_buy: m_purchaseList=null");
            return ;
        }
        for (int purchase_index = 0 ; purchase_index < m_purchaseList.size() ; purchase_index++) {
            Purchase purchase = m_purchaseList.get(purchase_index);
            ArrayList<String> skuList = purchase.a();
            if (skuList.size() == 0) {
                continue ;                      // no sku , next purchase
            }
            String p_id = skuList.get(0);       // get the sku from purchase object
            // Only the first id of each purchase is matched, so a purchase that lists several ids
            // marks just one row.
            int index = findIndexByProductId(dd_list, p_id );
            if (index != -1) {
                DemoData dd = dd_list.get(index);
                dd.product.purchased = true ;
                // dd is the object already held at index, so the flag set above is visible even
                // before this store.
                dd_list.set(index,dd) ;
            }
        }
    }


    /**
     * Set product price in dd_list, by using product list
     */
    public static void applyProductPrices(ArrayList<i_2> prodList, ArrayList<DemoData> dd_list) {

        // Products whose id matches no row are skipped, and when rows share an id only the last of
        // them gets the price.
        for (int prod_index = 0 ; prod_index < prodList.size() ; prod_index++) {
            i_2 prod = prodList.get(prod_index);
            String p_id = prod.c;
            String p_price = prod.a().a;      // formatted price of the product

            int index = findIndexByProductId(dd_list,p_id);         // get index in datalist by product id
            if (index != -1) {
                DemoData dd = dd_list.get(index);
                dd.product.price = p_price ;
                dd_list.set(index, dd);
            }

        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Booleans are written as 1 or 0 and every value goes out in this fixed order. A reader
        // must take them back in exactly this order and with the same types, so a new field needs
        // a matching position on both sides.
        dest.writeInt(selectedIndex);
        dest.writeInt(position);
        dest.writeString(title);
        dest.writeString(description);
        dest.writeString(price);
        dest.writeString(purchaseToken);
        dest.writeString(category);
        dest.writeInt(owned?1:0);
        dest.writeInt(quantity);
        dest.writeParcelable(section,flags);
        dest.writeParcelable(product,flags);
        dest.writeInt(selected?1:0);
        dest.writeInt(isHeader?1:0);
        dest.writeInt(isFree?1:0);
        dest.writeInt(isNew?1:0);
        dest.writeInt(isHidden?1:0);
        dest.writeStringArray(tags);
        dest.writeInt(isSubscription?1:0);
        dest.writeInt(isEnabled?1:0);
    }

    public static final Parcelable.Creator<DemoData> CREATOR = new ParcelCreator(14);

}
