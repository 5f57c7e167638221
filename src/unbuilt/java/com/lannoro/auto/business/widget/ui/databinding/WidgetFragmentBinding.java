package com.lannoro.auto.business.widget.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lannoro.auto.business.widget.ui.R;

/**
 * This class is abstract, so instances come only from the data-binding library through
 * inflateInternal or bind. The fields arrive through the constructor.
 */
public abstract class WidgetFragmentBinding extends ViewDataBinding {
  @NonNull
  public final Button btnOpen;

  @NonNull
  public final FrameLayout widgetPanel;

  @NonNull
  public final FrameLayout widgetView;

  protected WidgetFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnOpen, FrameLayout widgetPanel, FrameLayout widgetView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnOpen = btnOpen;
    this.widgetPanel = widgetPanel;
    this.widgetView = widgetView;
  }

  @NonNull
  public static WidgetFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component, which avoids the deprecated overload that takes one
    // explicitly.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WidgetFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Unlike the view-binding classes, attachToRoot goes straight to the library, which attaches
    // during inflation itself.
    return ViewDataBinding.<WidgetFragmentBinding>inflateInternal(inflater, R.layout.widget_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static WidgetFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WidgetFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root gets no layout params from one and stays detached.
    return ViewDataBinding.<WidgetFragmentBinding>inflateInternal(inflater, R.layout.widget_fragment, null, false, component);
  }

  @NonNull
  public static WidgetFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WidgetFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view was inflated from widget_fragment.
    return (WidgetFragmentBinding)bind(component, view, R.layout.widget_fragment);
  }
}
