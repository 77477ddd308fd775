/*
 * Looks up each view of the pay layout once, in the constructor, and keeps it in a final field
 * that screens read and change directly. The binding declares no variables or observed fields, so
 * every update hook does nothing and nothing is ever pushed from data to the views.
 */
package com.rs.freedeals.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.TextView;

import com.rs.freedeals.R;

/**
 * The binding of pay_layout, as the data binding compiler would write it: one field per view with
 * an id, and no variables.
 */
public class PayLayoutBinding extends ViewDataBinding {
    /**
     * Fields typed plain View give access only to View methods such as visibility and click
     * listeners; the TextView fields also allow setText.
     */
    public final View offlineLayout;
    public final View onlineLayout;
    public final TextView mrp;
    public final TextView dealPrice;
    public final TextView merchantMrp;
    public final TextView merchantDealPrice;
    public final TextView serviceCharges;
    public final TextView onlineFdUse;
    public final TextView merchantFdUse;
    public final TextView youPay;
    public final TextView merchantYouPay;
    public final View hasFdCash;
    public final TextView hasNotFdCash;
    public final View merchantHasFdCash;
    public final TextView merchantHasNotFdCash;
    public final View decrease;
    public final View increase;
    public final View payNow;
    public final View payToMerchant;
    public final TextView quantity;
    public final View mainRelativeLayoutForProgress;

    public PayLayoutBinding(DataBindingComponent bindingComponent, View root) {
        // The 0 is the count of observable local fields; with none, there is nothing for
        // onFieldChange to track.
        super(bindingComponent, root, 0);
        // Each lookup returns null when the inflated layout has no view with that id, and the
        // field then stays null.
        offlineLayout = root.findViewById(R.id.offline_layout);
        onlineLayout = root.findViewById(R.id.online_layout);
        mrp = root.findViewById(R.id.mrp);
        dealPrice = root.findViewById(R.id.deal_price);
        merchantMrp = root.findViewById(R.id.merchant_mrp);
        merchantDealPrice = root.findViewById(R.id.merchant_deal_price);
        serviceCharges = root.findViewById(R.id.service_charges);
        onlineFdUse = root.findViewById(R.id.online_fd_use);
        merchantFdUse = root.findViewById(R.id.merchant_fd_use);
        youPay = root.findViewById(R.id.you_pay);
        merchantYouPay = root.findViewById(R.id.merchant_you_pay);
        hasFdCash = root.findViewById(R.id.has_fd_cash);
        hasNotFdCash = root.findViewById(R.id.has_not_fd_cash);
        merchantHasFdCash = root.findViewById(R.id.merchant_has_fd_cash);
        merchantHasNotFdCash = root.findViewById(R.id.merchant_has_not_fd_cash);
        decrease = root.findViewById(R.id.decrease);
        increase = root.findViewById(R.id.increase);
        payNow = root.findViewById(R.id.pay_now);
        payToMerchant = root.findViewById(R.id.pay_to_merchant);
        quantity = root.findViewById(R.id.quantity);
        mainRelativeLayoutForProgress = root.findViewById(R.id.main_relative_layout_for_progress);
        // Tags the root with this binding so that the data binding library can find the binding
        // again from the view.
        setRootTag(root);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Returning false tells the caller that the variable id is not accepted, since the layout
        // declares no variables.
        return false;
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        // With nothing to bind, executePendingBindings has no work, so this always reports false.
        return false;
    }
}
