package android.databinding;

import android.view.View;

import com.rs.freedeals.R;
import com.rs.freedeals.databinding.PayLayoutBinding;

/**
 * What the data binding compiler generates beside the runtime: it maps the app's one bound layout,
 * pay_layout, to its binding.
 */
class DataBinderMapper {
    static final int TARGET_MIN_SDK = 16;

    public DataBinderMapper() {
    }

    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // The tag must match as well as the id, so another layout's view never gets this binding;
        // any other pair returns null.
        if (layoutId == R.layout.pay_layout && "layout/pay_layout_0".equals(view.getTag())) {
            return new PayLayoutBinding(bindingComponent, view);
        }
        return null;
    }

    /**
     * Multi-root layouts always get null here.
     */
    ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        return null;
    }

    int getLayoutId(String tag) {
        return "layout/pay_layout_0".equals(tag) ? R.layout.pay_layout : 0;
    }

    String convertBrIdToString(int id) {
        return null;
    }
}
