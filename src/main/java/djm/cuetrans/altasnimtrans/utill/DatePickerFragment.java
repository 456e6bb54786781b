/*
 * Holds the callback and the start date in fields and builds a DatePickerDialog from them when the
 * dialog is created, so setCallBack and setArguments must run before it is shown.
 */
package djm.cuetrans.altasnimtrans.utill;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;

/**
 * Date picker dialog opened at the "year", "month" and "day" arguments; the chosen date goes to
 * the listener given through setCallBack.
 */
public class DatePickerFragment extends DialogFragment {

    private DatePickerDialog.OnDateSetListener onDateSet;
    private int year, month, day;

    public void setCallBack(DatePickerDialog.OnDateSetListener onDateSet) {
        this.onDateSet = onDateSet;
    }

    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);
        // A missing key reads as 0; the month is 0-based, as DatePickerDialog expects, so 0 means
        // January.
        year = args.getInt("year");
        month = args.getInt("month");
        day = args.getInt("day");
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new DatePickerDialog(getActivity(), onDateSet, year, month, day);
    }
}
