package com.bigkoo.pickerview.view;

import android.view.View;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.view.WheelView;

import java.util.List;

/**
 * Stand-in for Android-PickerView's OptionsPickerView (library not served), with up to four
 * independent columns. A column is shown when it has a list. setSelectOptions stores the
 * positions; setting new lists moves the wheels back to the stored positions. Moving a wheel tells
 * optionsSelectChangeListener; confirm gives optionsSelectListener the wheel positions (0 for a
 * hidden column).
 */
public class OptionsPickerView<T> extends BasePickerView {

    private final WheelView[] wheels = new WheelView[4];
    private final int[] selectOptions = new int[4];

    public OptionsPickerView(PickerOptions pickerOptions) {
        super(pickerOptions);
        for (int i = 0; i < wheels.length; i++) {
            wheels[i] = addWheel();
            wheels[i].setVisibility(View.GONE);
            wheels[i].setOnItemSelectedListener(index -> {
                if (mPickerOptions.optionsSelectChangeListener != null) {
                    mPickerOptions.optionsSelectChangeListener.onOptionsSelectChanged(current(0), current(1), current(2), current(3));
                }
            });
        }
        wheels[0].setLabel(pickerOptions.label1);
        wheels[1].setLabel(pickerOptions.label2);
    }

    public void setPicker(List<T> optionsItems) {
        setNPicker(optionsItems, null, null, null);
    }

    public void setNPicker(List<T> options1Items, List<T> options2Items, List<T> options3Items) {
        setNPicker(options1Items, options2Items, options3Items, null);
    }

    public void setNPicker(List<T> options1Items, List<T> options2Items, List<T> options3Items, List<T> options4Items) {
        setColumn(0, options1Items);
        setColumn(1, options2Items);
        setColumn(2, options3Items);
        setColumn(3, options4Items);
        applySelectOptions();
    }

    private void setColumn(int column, List<T> items) {
        WheelView wheel = wheels[column];
        if (items == null) {
            wheel.setVisibility(View.GONE);
            wheel.setAdapter(null);
            return;
        }
        wheel.setVisibility(View.VISIBLE);
        wheel.setAdapter(new WheelAdapter<T>() {
            @Override
            public int getItemsCount() {
                return items.size();
            }

            @Override
            public T getItem(int index) {
                return items.get(index);
            }

            @Override
            public int indexOf(T o) {
                return items.indexOf(o);
            }
        });
    }

    public void setSelectOptions(int option1) {
        selectOptions[0] = option1;
        applySelectOptions();
    }

    public void setSelectOptions(int option1, int option2) {
        selectOptions[0] = option1;
        selectOptions[1] = option2;
        applySelectOptions();
    }

    public void setSelectOptions(int option1, int option2, int option3) {
        selectOptions[0] = option1;
        selectOptions[1] = option2;
        selectOptions[2] = option3;
        applySelectOptions();
    }

    public void setSelectOptions(int option1, int option2, int option3, int option4) {
        selectOptions[0] = option1;
        selectOptions[1] = option2;
        selectOptions[2] = option3;
        selectOptions[3] = option4;
        applySelectOptions();
    }

    private void applySelectOptions() {
        for (int i = 0; i < wheels.length; i++) {
            wheels[i].setCurrentItem(selectOptions[i]);
        }
    }

    private int current(int column) {
        return wheels[column].getVisibility() == View.VISIBLE ? wheels[column].getCurrentItem() : 0;
    }

    @Override
    protected void returnData(View v) {
        if (mPickerOptions.optionsSelectListener != null) {
            mPickerOptions.optionsSelectListener.onOptionsSelect(current(0), current(1), current(2), current(3), v);
        }
    }
}
