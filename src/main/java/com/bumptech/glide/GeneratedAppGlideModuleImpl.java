/*
 * Links Glide's setup to the app's AppGlideModule. Options and the manifest-parsing choice come
 * from that module. Component registration runs the OkHttp integration module first and the app
 * module second. No library modules are excluded, and request managers come from
 * GeneratedRequestManagerFactory.
 */
package com.bumptech.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import cn.oblenix.common.core.module.imageloader.AppGlideModule;

import java.util.Collections;
import java.util.Set;

/**
 * Registers AppGlideModule with Glide, in the form Glide's annotation processor gives it; Glide
 * finds this class by name.
 */
@SuppressWarnings("deprecation")
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
  private final AppGlideModule appGlideModule;

  public GeneratedAppGlideModuleImpl(Context context) {
    // The context parameter is not needed to build the module.
    appGlideModule = new AppGlideModule();
  }

  @Override
  public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
    appGlideModule.applyOptions(context, builder);
  }

  @Override
  public void registerComponents(@NonNull Context context, @NonNull Glide glide,
      @NonNull Registry registry) {
    new com.bumptech.glide.integration.okhttp3.OkHttpLibraryGlideModule().registerComponents(context, glide, registry);
    // Running second lets the app module add to or replace what the OkHttp module registered.
    appGlideModule.registerComponents(context, glide, registry);
  }

  @Override
  public boolean isManifestParsingEnabled() {
    return appGlideModule.isManifestParsingEnabled();
  }

  @Override
  @NonNull
  public Set<Class<?>> getExcludedModuleClasses() {
    return Collections.emptySet();
  }

  @Override
  @NonNull
  GeneratedRequestManagerFactory getRequestManagerFactory() {
    return new GeneratedRequestManagerFactory();
  }
}
