package djm.cuetrans.altasnimtrans.utill;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;

import java.util.Calendar;

/**
 * A date picker dialog opened on the date given in the arguments "year", "month" and "day"
 * (today when they are missing); the chosen date goes to the callback set with setCallBack.
 */
public class DatePickerFragment extends DialogFragment {

    private DatePickerDialog.OnDateSetListener onDateSet;

    public void setCallBack(DatePickerDialog.OnDateSetListener onDate) {
        onDateSet = onDate;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Calendar calendar = Calendar.getInstance();
        Bundle args = getArguments();
        int year = args != null ? args.getInt("year", calendar.get(Calendar.YEAR)) : calendar.get(Calendar.YEAR);
        int month = args != null ? args.getInt("month", calendar.get(Calendar.MONTH)) : calendar.get(Calendar.MONTH);
        int day = args != null ? args.getInt("day", calendar.get(Calendar.DAY_OF_MONTH)) : calendar.get(Calendar.DAY_OF_MONTH);
        return new DatePickerDialog(getActivity(), onDateSet, year, month, day);
    }
}
