/*
 * RxJava Func1 that passes each ArrayList input, after two Strings and a FirebaseDatabase fixed at
 * creation, to ViewsparkDatabase.collectCharityIfUserIsStaff and returns that result.
 */
package com.norvevik.viewspark.database;

import com.google.firebase.database.FirebaseDatabase;

import java.util.ArrayList;

import rx.functions.Func1;

final class ViewsparkDatabaseNull11Mapper implements Func1 {
   private final String arg$1;
   private final String arg$2;
   private final FirebaseDatabase arg$3;

   private ViewsparkDatabaseNull11Mapper(String first, String second, FirebaseDatabase firebaseDatabase) {
      this.arg$1 = first;
      this.arg$2 = second;
      this.arg$3 = firebaseDatabase;
   }

   public static Func1 lambdaFactory$(String first, String second, FirebaseDatabase firebaseDatabase) {
      return new ViewsparkDatabaseNull11Mapper(first, second, firebaseDatabase);
   }

   @Override
   public Object call(Object input) {
      // The raw ArrayList cast checks only the list type, not its elements, so wrongly typed items
      // surface later wherever they are read.
      return ViewsparkDatabase.collectCharityIfUserIsStaff(this.arg$1, this.arg$2, this.arg$3, (ArrayList)input);
   }
}
