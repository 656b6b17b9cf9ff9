/*
 * RxJava Func1 that hands each Boolean, together with an ArrayList and a String captured by
 * lambdaFactory$, to ViewsparkDatabase.addCharityIfStaff and returns its result; the list
 * reference is stored as given, not copied.
 */
package com.norvevik.viewspark.database;

import java.util.ArrayList;

import rx.functions.Func1;

final class ViewsparkDatabaseNull10Mapper implements Func1 {
   private final ArrayList arg$1;
   private final String arg$2;

   private ViewsparkDatabaseNull10Mapper(ArrayList list, String value) {
      this.arg$1 = list;
      this.arg$2 = value;
   }

   public static Func1 lambdaFactory$(ArrayList list, String value) {
      return new ViewsparkDatabaseNull10Mapper(list, value);
   }

   @Override
   public Object call(Object input) {
      return ViewsparkDatabase.addCharityIfStaff(this.arg$1, this.arg$2, (Boolean)input);
   }
}
