// Stand-in for the car-location module's CarNoView (cn.com.fujica.car_location.widget): a plate input of 8 one-
// character cells, the first for the province character, the others for capital letters and digits. When a
// character is typed into a cell, OnItemDismissListener.onItemDismiss gets that cell's position.
package cn.com.fujica.car_location.widget;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;

public class CarNoView extends LinearLayout {
    private static final int CELLS = 8;

    private final EditText[] mCells = new EditText[CELLS];
    private OnItemDismissListener mOnItemDismissListener;
    private boolean mFilling;

    public CarNoView(Context context) {
        this(context, null);
    }

    public CarNoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (int i = 0; i < CELLS; i++) {
            final int position = i;
            EditText cell = new EditText(context);
            cell.setGravity(Gravity.CENTER);
            cell.setSingleLine();
            cell.setSelectAllOnFocus(true);
            InputFilter lettersAndDigits = (source, start, end, dest, dstart, dend) -> {
                StringBuilder kept = new StringBuilder();
                for (int c = start; c < end; c++) {
                    char ch = source.charAt(c);
                    if ((ch >= 'A' && ch <= 'Z') || (ch >= 'a' && ch <= 'z') || (ch >= '0' && ch <= '9')) {
                        kept.append(ch);
                    }
                }
                return kept.length() == end - start ? null : kept;
            };
            if (i == 0) {
                cell.setFilters(new InputFilter[]{new InputFilter.LengthFilter(1)});
            } else {
                cell.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
                cell.setFilters(new InputFilter[]{lettersAndDigits, new InputFilter.AllCaps(), new InputFilter.LengthFilter(1)});
            }
            cell.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (!mFilling && s.length() == 1 && mOnItemDismissListener != null) {
                        mOnItemDismissListener.onItemDismiss(position);
                    }
                }
            });
            mCells[i] = cell;
            addView(cell, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }

    public void setOnItemDismissListener(OnItemDismissListener listener) {
        mOnItemDismissListener = listener;
    }

    /** Puts the cursor into the cell at that position, its character selected so typing replaces it. */
    public void selectPosition(int position) {
        mCells[position].requestFocus();
        mCells[position].selectAll();
    }

    /** The cells' characters joined, empty cells left out. */
    public String getText() {
        StringBuilder text = new StringBuilder();
        for (EditText cell : mCells) {
            text.append(cell.getText());
        }
        return text.toString();
    }

    /** Fills the cells from the start of the text, one character each, and empties the rest. */
    public void setText(String text) {
        mFilling = true;
        for (int i = 0; i < CELLS; i++) {
            mCells[i].setText(text != null && i < text.length() ? String.valueOf(text.charAt(i)) : "");
        }
        mFilling = false;
    }

    public interface OnItemDismissListener {
        void onItemDismiss(int position);
    }
}
