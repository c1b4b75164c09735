/*
 * Base for binders that inflate one layout resource into a detached view and store a subclass-made
 * holder in its tag; subclasses then fill that view from a model in bindView.
 */
package com.normevo.kenwood.viewbinders.abstracts;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

abstract public class ViewBinder<T> {
   int mLayoutResId;

   public ViewBinder(int layoutResId) {
       mLayoutResId = layoutResId;
   }

   public View createView(Activity context) {
       LayoutInflater li = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
       // With a null root the layout's own layout_ attributes are not applied, and the caller
       // attaches the view itself.
       View convertView = li.inflate(mLayoutResId, null);
       convertView.setTag(createViewHolder(convertView));
       return convertView;
   }

   public abstract void bindView(T model, int position, int viewType, View view, Activity context);
   public abstract BaseViewHolder createViewHolder(View view);

   public static class BaseViewHolder {
       protected BaseViewHolder() {
       }
   }

}
