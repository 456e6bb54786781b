package djm.cuetrans.altasnimtrans.utill;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.view.PagerAdapter;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import djm.cuetrans.altasnimtrans.R;
import djm.cuetrans.altasnimtrans.view.Driver.model.PassengerInfo;

import java.util.List;

/**
 * One page per passenger of the running trip: the photo (Base64 image data, or a placeholder)
 * and the name.
 */
public class ViewPagerAdapter extends PagerAdapter {

    private final Context context;
    private final List<PassengerInfo> passengerList;

    public ViewPagerAdapter(Context context, List<PassengerInfo> passengerList) {
        this.context = context;
        this.passengerList = passengerList;
    }

    @Override
    public int getCount() {
        return passengerList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View page = LayoutInflater.from(context).inflate(R.layout.passenger_photo_page, container, false);
        PassengerInfo passengerInfo = passengerList.get(position);
        ImageView photo = page.findViewById(R.id.pass_photo_img);
        TextView name = page.findViewById(R.id.pass_name_txt);
        name.setText(passengerInfo.getmName());
        Bitmap bitmap = null;
        String data = passengerInfo.getPASSENGER_PHOTO();
        if (data != null && !data.trim().isEmpty()) {
            try {
                byte[] bytes = Base64.decode(data, Base64.DEFAULT);
                bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            } catch (IllegalArgumentException e) {
                bitmap = null;
            }
        }
        if (bitmap != null) {
            photo.setImageBitmap(bitmap);
        } else {
            photo.setImageResource(R.drawable.passenger_placeholder);
        }
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
