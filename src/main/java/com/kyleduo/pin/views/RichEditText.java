/*
 * Wraps a text field. It inflates a layout that holds a right-side container and a clear button,
 * then creates its own EditText from the same attributes and places it left of the clear button.
 * The wrapper listens to that EditText for text and focus changes, and both paths call
 * updateClearButton. Focus changes also switch the wrapper background between the normal and
 * focused drawables. A custom attribute can name an extra layout to inflate into the right-side
 * container.
 */
package com.kyleduo.pin.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.kyleduo.pin.R;
import com.kyleduo.pin.StyleableHolder;

/**
 * 富EditText
 */
public class RichEditText extends RelativeLayout implements
        TextWatcher, View.OnFocusChangeListener {

    /**
     * Created in code rather than bound. It receives the wrapper's AttributeSet, so XML attributes
     * such as a hint apply to the inner field.
     */
    EditText editText;

    @Bind(R.id.rich_edit_text_right_layout)
    LinearLayout mRightLayout;

    @Bind(R.id.rich_edit_text_clear_bt)
    ImageView mClearBt;

    private int extraLayoutResId;
    private int normalBackgroundResId;
    private int focusBackgroundResId;

    public RichEditText(Context context) {
        super(context);
        initView(null);
    }

    public RichEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(attrs);
    }

    public RichEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(attrs);
    }

    protected void initView(AttributeSet attrs) {
        LayoutInflater.from(getContext()).inflate(R.layout.view_rich_edittext, this, true);
        ButterKnife.bind(this, this);

        // When attrs is null, all three resource ids stay 0. No extra layout is inflated, and both
        // background calls pass 0, which leaves the wrapper with no background.
        TypedArray typedArray = attrs == null ? null : getContext().obtainStyledAttributes(attrs, StyleableHolder.Styleable.RichEditText);
        int closeDrawableResId = R.drawable.ic_small_close_dark;
        if (typedArray != null) {
            extraLayoutResId = typedArray.getResourceId(R.styleable.RichEditText_ret_a_extraLayout, 0);
            normalBackgroundResId = typedArray.getResourceId(R.styleable.RichEditText_ret_b_normalBackground, R.drawable.bottom_line_normal);
            focusBackgroundResId = typedArray.getResourceId(R.styleable.RichEditText_ret_c_focusBackground, R.drawable.bottom_line_focus);
            closeDrawableResId = typedArray.getResourceId(R.styleable.RichEditText_ret_d_clearDrawable, R.drawable.ic_small_close_dark);
            typedArray.recycle();
        }

        // A resource id of 0 means no extra layout was given.
        if (extraLayoutResId != 0)
            LayoutInflater.from(getContext()).inflate(extraLayoutResId, mRightLayout, true);
        setBackgroundResource(normalBackgroundResId);
        mClearBt.setImageResource(closeDrawableResId);

        editText = new EditText(getContext(), attrs);
        // The inner field's background is made transparent so that the wrapper's normal or focused
        // background shows the state.
        editText.setBackgroundColor(Color.TRANSPARENT);
        editText.setOnFocusChangeListener(this);
        editText.addTextChangedListener(this);
        LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(CENTER_VERTICAL, TRUE);
        // LEFT_OF the clear button keeps the text area from running under the button.
        layoutParams.addRule(LEFT_OF, R.id.rich_edit_text_clear_bt);
        editText.setLayoutParams(layoutParams);
        editText.setId(R.id.rich_edit_text_et);
        int verticalSpace = (int) getResources().getDimension(R.dimen.base_space_large);
        // The inner field has no horizontal padding; base_space_large pads it above and below.
        editText.setPadding(0, verticalSpace, 0, verticalSpace);
        addView(editText);

        // Sets the clear button's visibility for the starting state.
        updateClearButton();
    }

    public LinearLayout getRightLayout() {
        return mRightLayout;
    }

    public EditText getEditText() {
        return editText;
    }

    public CharSequence getText() {
        return editText.getText();
    }

    /**
     * Setting empty text fires afterTextChanged, which hides the clear button.
     */
    public void clearText() {
        editText.setText("");
    }

    @OnClick(R.id.rich_edit_text_clear_bt)
    public void onClearButtonClick() {
        // Behaves the same as clearText.
        editText.setText("");
    }

    /**
     * The button shows only while the field is focused and non-empty. Typing "a" while focused
     * shows it; losing focus hides it even if text remains.
     */
    private void updateClearButton() {
        if (editText.hasFocus() && editText.getText().length() != 0) {
            mClearBt.setVisibility(VISIBLE);
        } else {
            mClearBt.setVisibility(GONE);
        }
    }

    /**
     * Required by TextWatcher; only afterTextChanged does any work.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {


    }

    @Override
    public void afterTextChanged(Editable s) {
        updateClearButton();
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            setBackgroundResource(focusBackgroundResId);
        } else {
            setBackgroundResource(normalBackgroundResId);
        }

        updateClearButton();
    }

}
