/*
 * Butter Knife binder for ShakeActivity: bind looks up four required views by id in the source and
 * casts each into its target field, and unbind sets the same four fields back to null.
 */
package com.qualatro.moequest.module.truthordare;

import android.view.View;

import butterknife.ButterKnife;

import com.zdkj.truthordare.R;

public class ShakeActivity$$ViewBinder<T extends ShakeActivity> implements ButterKnife.ViewBinder<T>
{
	
	@Override
	public void bind(ButterKnife.Finder finder , T target , Object source) {
		
		View view;
		// findRequiredView fails with an error naming the field when the id is missing from the
		// source.
		view = finder.findRequiredView(source , R.id.tool_title_tv , "field 'titleTv'");
		target.titleTv = finder.castView(view , R.id.tool_title_tv , "field 'titleTv'");
		
		view = finder.findRequiredView(source , R.id.ivLeftIv , "field 'leftTv'");
		target.leftTv = finder.castView(view , R.id.ivLeftIv , "field 'leftTv'");
		
		view = finder.findRequiredView(source , R.id.shake_iv , "field 'shakeimage'");
		target.shakeimage = finder.castView(view , R.id.shake_iv , "field 'shakeimage'");
		
		view = finder.findRequiredView(source , R.id.shake_text_iv , "field 'surplusText'");
		target.surplusText = finder.castView(view , R.id.shake_text_iv , "field 'surplusText'");
		
	}
	
	@Override
	public void unbind(T target) {
		
		// Clearing the fields drops the activity's references to its views.
		target.titleTv = null;
		
		target.leftTv = null;
		
		target.shakeimage = null;
		
		target.surplusText = null;
	}
	
}
