/*
 * Overrides both forms of setSelection to call the item-selected listener itself when the
 * requested position equals the current one, because Spinner skips the callback in that case.
 */
package djm.cuetrans.altasnimtrans.utill;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Spinner;

/**
 * A Spinner that tells its OnItemSelectedListener also when the item already shown is chosen
 * again, so choosing "search by date" a second time opens the search again.
 */
public class NDSpinner extends Spinner {

    public NDSpinner(Context context) {
        super(context);
    }

    public NDSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NDSpinner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setSelection(int position, boolean animate) {
        // Checked before calling super, because super changes the current position when the two
        // differ.
        boolean sameSelected = position == getSelectedItemPosition();
        super.setSelection(position, animate);
        // For example, if item 2 is shown and chosen again, super calls no listener, so it is
        // called here once; choosing 3 lets super report it, and nothing extra happens.
        if (sameSelected && getOnItemSelectedListener() != null) {
            getOnItemSelectedListener().onItemSelected(this, getSelectedView(), position, getSelectedItemId());
        }
    }

    @Override
    public void setSelection(int position) {
        boolean sameSelected = position == getSelectedItemPosition();
        super.setSelection(position);
        if (sameSelected && getOnItemSelectedListener() != null) {
            getOnItemSelectedListener().onItemSelected(this, getSelectedView(), position, getSelectedItemId());
        }
    }
}
