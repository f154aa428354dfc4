// Stand-in for the VerifyCodeView library (com.github.irvingryan:VerifyCodeView).
// It holds only the members the app calls: the constructors, OnTextChangListener,
// setListener and getText (inherited from EditText; the app calls getText().toString()).
// It is an EditText that takes up to 4 digits and reports the text after each change.
package com.github.irvingryan;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class VerifyCodeView extends AppCompatEditText {

    /** Number of digits in a code. */
    private static final int CODE_LENGTH = 4;

    /** Told the whole text after each change. */
    public interface OnTextChangListener {
        void afterTextChanged(String text);
    }

    private OnTextChangListener listener;

    public VerifyCodeView(Context context) {
        this(context, null);
    }

    public VerifyCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER);
        setFilters(new InputFilter[] {new InputFilter.LengthFilter(CODE_LENGTH)});
        setSingleLine(true);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (listener != null) {
                    listener.afterTextChanged(s.toString());
                }
            }
        });
    }

    public void setListener(OnTextChangListener listener) {
        this.listener = listener;
    }
}
