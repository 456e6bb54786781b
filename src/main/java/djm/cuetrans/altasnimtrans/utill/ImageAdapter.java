/*
 * Copies the non-empty Base64 strings of the three photo dialogs once, at construction. It decodes
 * one of them into an ImageView each time the pager asks for a page.
 */
package djm.cuetrans.altasnimtrans.utill;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.support.v4.view.PagerAdapter;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;

/**
 * Pages through the checklist pictures the photo dialogs hold now (critical, general, escalated),
 * one page each.
 */
public class ImageAdapter extends PagerAdapter {
    private Context context;
    private ArrayList<String> images = new ArrayList<String>();

    public ImageAdapter(Context context) {
        this.context = context;
        // The order is critical, general, escalated, and empty strings are skipped; so with no
        // general photo, page 0 is critical and page 1 is escalated.
        for (String image : new String[]{ViewImage.imgSTRN, ViewGeneralListImage.imgSTRN, ViewEsacaltedlListImage.imgSTRN}) {
            if (image != null && !image.equals("")) {
                images.add(image);
            }
        }
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(context);
        // The picture is decoded at full size each time a page is created, since no sample size is
        // set.
        byte[] arr = Base64.decode(images.get(position), Base64.DEFAULT);
        imageView.setImageBitmap(BitmapFactory.decodeByteArray(arr, 0, arr.length));
        container.addView(imageView);
        // The view itself is the page key, which isViewFromObject and destroyItem rely on.
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
