/*
 * Supplies a StorageReference by asking AppModule.getStorageReference on each get(), and throws a
 * NullPointerException with a fixed message if the module returns null. AppComponentImpl wraps
 * this factory in DoubleCheck, so the module is consulted until one call succeeds.
 */
package com.norvevik.viewsparkadmin;

import com.google.firebase.storage.StorageReference;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class StorageReferenceFactory implements Factory<StorageReference> {
  private final AppModule module;

  public StorageReferenceFactory(AppModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public StorageReference get() {
    return provideStorageReference();
  }

  public StorageReference provideStorageReference() {
    return Preconditions.checkNotNull(module.getStorageReference(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<StorageReference> create(AppModule module) {
    return new StorageReferenceFactory(module);
  }
}
