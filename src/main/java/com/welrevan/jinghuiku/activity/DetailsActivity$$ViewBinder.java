/*
 * Connects the details screen's layout to its fields and click handlers. bind looks up each view
 * by its numeric id in source, casts it to the type of the matching target field, and stores it.
 * Some views also get a DebouncingOnClickListener that forwards the click to a target method.
 * unbind later nulls only the stored fields. bind has to run before the target touches any bound
 * field, because every field is null until it does.
 */
package com.welrevan.jinghuiku.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class DetailsActivity$$ViewBinder<T extends com.welrevan.jinghuiku.activity.DetailsActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call throws if source has no view with that id, so one id missing from
   * the layout stops the whole bind at that point. The quoted description names the field and/or
   * method and only feeds that error message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description names both a field and a method because this single view is stored and also
    // wired to a click handler; the same pattern appears for lin2, pj and sc.
    view = finder.findRequiredView(source, 2131165221, "field 'allTitleLeftTv' and method 'leftClick'");
    // castView casts the found View to the generic type of the target field, so the layout element
    // must really be that widget type.
    target.allTitleLeftTv = finder.castView(view, 2131165221, "field 'allTitleLeftTv'");
    // The anonymous listener captures the final target and calls target.leftClick; ButterKnife's
    // debouncing listener ignores further clicks on bound views until the first one has been
    // handled on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.leftClick();
      }
    });
    // Plain field bindings follow: look up, cast, store, with no listener attached.
    view = finder.findRequiredView(source, 2131165222, "field 'allTitleName'");
    target.allTitleName = finder.castView(view, 2131165222, "field 'allTitleName'");
    view = finder.findRequiredView(source, 2131165311, "field 'detailsViewPager'");
    target.detailsViewPager = finder.castView(view, 2131165311, "field 'detailsViewPager'");
    view = finder.findRequiredView(source, 2131165286, "field 'detailsPagerBottomRadio'");
    target.detailsPagerBottomRadio = finder.castView(view, 2131165286, "field 'detailsPagerBottomRadio'");
    view = finder.findRequiredView(source, 2131165305, "field 'detailsTopName'");
    target.detailsTopName = finder.castView(view, 2131165305, "field 'detailsTopName'");
    view = finder.findRequiredView(source, 2131165295, "field 'detailsTopLeftMoney'");
    target.detailsTopLeftMoney = finder.castView(view, 2131165295, "field 'detailsTopLeftMoney'");
    view = finder.findRequiredView(source, 2131165308, "field 'detailsTopRightMoney'");
    target.detailsTopRightMoney = finder.castView(view, 2131165308, "field 'detailsTopRightMoney'");
    view = finder.findRequiredView(source, 2131165297, "field 'detailsTopLin1Tv1'");
    target.detailsTopLin1Tv1 = finder.castView(view, 2131165297, "field 'detailsTopLin1Tv1'");
    view = finder.findRequiredView(source, 2131165298, "field 'detailsTopLin1Tv2'");
    target.detailsTopLin1Tv2 = finder.castView(view, 2131165298, "field 'detailsTopLin1Tv2'");
    view = finder.findRequiredView(source, 2131165299, "field 'detailsTopLin1Tv3'");
    target.detailsTopLin1Tv3 = finder.castView(view, 2131165299, "field 'detailsTopLin1Tv3'");
    view = finder.findRequiredView(source, 2131165300, "field 'detailsTopLin1Tv4'");
    target.detailsTopLin1Tv4 = finder.castView(view, 2131165300, "field 'detailsTopLin1Tv4'");
    view = finder.findRequiredView(source, 2131165296, "field 'detailsTopLin1'");
    target.detailsTopLin1 = finder.castView(view, 2131165296, "field 'detailsTopLin1'");
    view = finder.findRequiredView(source, 2131165302, "field 'detailsTopLin2Tv1'");
    target.detailsTopLin2Tv1 = finder.castView(view, 2131165302, "field 'detailsTopLin2Tv1'");
    view = finder.findRequiredView(source, 2131165303, "field 'detailsTopLin2Tv2'");
    target.detailsTopLin2Tv2 = finder.castView(view, 2131165303, "field 'detailsTopLin2Tv2'");
    // The same view is stored in detailsTopLin2 and given a click listener that calls lin2Click.
    view = finder.findRequiredView(source, 2131165301, "field 'detailsTopLin2' and method 'lin2Click'");
    target.detailsTopLin2 = finder.castView(view, 2131165301, "field 'detailsTopLin2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.lin2Click();
      }
    });
    view = finder.findRequiredView(source, 2131165293, "field 'detailsTopIntegral'");
    target.detailsTopIntegral = finder.castView(view, 2131165293, "field 'detailsTopIntegral'");
    view = finder.findRequiredView(source, 2131165292, "field 'detailsTopCs'");
    target.detailsTopCs = finder.castView(view, 2131165292, "field 'detailsTopCs'");
    view = finder.findRequiredView(source, 2131165306, "field 'detailsTopPj' and method 'pjClick'");
    target.detailsTopPj = finder.castView(view, 2131165306, "field 'detailsTopPj'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.pjClick();
      }
    });
    view = finder.findRequiredView(source, 2131165307, "field 'detailsTopPjRight'");
    target.detailsTopPjRight = finder.castView(view, 2131165307, "field 'detailsTopPjRight'");
    // The WebView is only stored here; the activity configures it itself afterwards.
    view = finder.findRequiredView(source, 2131165665, "field 'webView'");
    target.webView = finder.castView(view, 2131165665, "field 'webView'");
    view = finder.findRequiredView(source, 2131165594, "field 'slideScrollView'");
    target.slideScrollView = finder.castView(view, 2131165594, "field 'slideScrollView'");
    view = finder.findRequiredView(source, 2131165289, "field 'radioGroup'");
    target.radioGroup = finder.castView(view, 2131165289, "field 'radioGroup'");
    view = finder.findRequiredView(source, 2131165287, "field 'detailsR1'");
    target.detailsR1 = finder.castView(view, 2131165287, "field 'detailsR1'");
    view = finder.findRequiredView(source, 2131165291, "field 'detailsSeversIconTv'");
    target.detailsSeversIconTv = finder.castView(view, 2131165291, "field 'detailsSeversIconTv'");
    view = finder.findRequiredView(source, 2131165285, "field 'detailsCarIconTv'");
    target.detailsCarIconTv = finder.castView(view, 2131165285, "field 'detailsCarIconTv'");
    // view1 and view2 are stored without castView because their fields are declared as plain View,
    // so no narrowing cast is needed.
    view = finder.findRequiredView(source, 2131165309, "field 'view1'");
    target.view1 = view;
    view = finder.findRequiredView(source, 2131165310, "field 'view2'");
    target.view2 = view;
    view = finder.findRequiredView(source, 2131165241, "field 'numberTv'");
    target.numberTv = finder.castView(view, 2131165241, "field 'numberTv'");
    // scIcon is the favourite toggle: the field lets the activity recolour it, and the listener
    // calls scClick.
    view = finder.findRequiredView(source, 2131165290, "field 'scIcon' and method 'scClick'");
    target.scIcon = finder.castView(view, 2131165290, "field 'scIcon'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.scClick();
      }
    });
    view = finder.findRequiredView(source, 2131165250, "field 'chooseDataTv'");
    target.chooseDataTv = finder.castView(view, 2131165250, "field 'chooseDataTv'");
    view = finder.findRequiredView(source, 2131165294, "field 'topIntegralLin'");
    target.topIntegralLin = finder.castView(view, 2131165294, "field 'topIntegralLin'");
    // Method-only bindings begin here: the view is looked up just to attach a listener and is
    // never stored, so unbind does not reach it.
    view = finder.findRequiredView(source, 2131165587, "method 'severClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.severClick();
      }
    });
    view = finder.findRequiredView(source, 2131165304, "method 'lin4Click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.lin4Click();
      }
    });
    // Calls carClick, which opens the cart for a result.
    view = finder.findRequiredView(source, 2131165242, "method 'carClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.carClick();
      }
    });
    // Calls addCarClick, which opens the same specification dialog as lin4Click.
    view = finder.findRequiredView(source, 2131165211, "method 'addCarClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.addCarClick();
      }
    });
  }

  /**
   * Sets each field assigned in bind back to null so the target no longer holds its views. Click
   * listeners stay on the views, and the views that only got a listener are not touched.
   */
  @Override public void unbind(T target) {
    target.allTitleLeftTv = null;
    target.allTitleName = null;
    target.detailsViewPager = null;
    target.detailsPagerBottomRadio = null;
    target.detailsTopName = null;
    target.detailsTopLeftMoney = null;
    target.detailsTopRightMoney = null;
    target.detailsTopLin1Tv1 = null;
    target.detailsTopLin1Tv2 = null;
    target.detailsTopLin1Tv3 = null;
    target.detailsTopLin1Tv4 = null;
    target.detailsTopLin1 = null;
    target.detailsTopLin2Tv1 = null;
    target.detailsTopLin2Tv2 = null;
    target.detailsTopLin2 = null;
    target.detailsTopIntegral = null;
    target.detailsTopCs = null;
    target.detailsTopPj = null;
    target.detailsTopPjRight = null;
    target.webView = null;
    target.slideScrollView = null;
    target.radioGroup = null;
    target.detailsR1 = null;
    target.detailsSeversIconTv = null;
    target.detailsCarIconTv = null;
    target.view1 = null;
    target.view2 = null;
    target.numberTv = null;
    target.scIcon = null;
    target.chooseDataTv = null;
    target.topIntegralLin = null;
  }
}
