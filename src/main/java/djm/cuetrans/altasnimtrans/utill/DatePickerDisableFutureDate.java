/*
 * Reuses the parent's dialog and caps its picker at the current moment.
 */
package djm.cuetrans.altasnimtrans.utill;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;

/**
 * The date picker of DatePickerFragment, with no day after today to choose (for searching past
 * trips).
 */
public class DatePickerDisableFutureDate extends DatePickerFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        DatePickerDialog dialog = (DatePickerDialog) super.onCreateDialog(savedInstanceState);
        // The cap is read once, at creation, so a dialog left open past midnight still ends at the
        // day it was opened.
        dialog.getDatePicker().setMaxDate(System.currentTimeMillis());
        return dialog;
    }
}
