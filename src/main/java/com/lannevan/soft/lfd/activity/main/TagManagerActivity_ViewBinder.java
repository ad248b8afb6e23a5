/*
 * Lets ButterKnife bind a TagManagerActivity by constructing a TagManagerActivity_ViewBinding from
 * the given finder and source.
 */
package com.lannevan.soft.lfd.activity.main;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TagManagerActivity_ViewBinder implements ViewBinder<TagManagerActivity> {
  @Override
  public Unbinder bind(Finder finder, TagManagerActivity target, Object source) {
    return new TagManagerActivity_ViewBinding<>(target, finder, source);
  }
}
