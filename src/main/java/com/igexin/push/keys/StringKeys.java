/*
 * Builds string keys once, at class-initialization time, by passing a base string, a suffix
 * literal and a new StringBuilder to LogMessageHelper.appendTwo and storing each result in a
 * static field. Two nested holder classes share the outer prefix field. PrimaryKeys derives its
 * first key from prefix and every other key from that first key. SecondaryKeys derives four
 * package-private keys from its own base and its public keys straight from prefix. The JVM runs
 * each holder's static block once, on first active use of that holder, not when the outer class
 * loads.
 */
package com.igexin.push.keys;

import app.naming.LogMessageHelper;

/**
 * Declared final so it cannot be subclassed; it has no instance members, and all keys live in its
 * nested static classes.
 */
public final class StringKeys {

  /**
   * Not final, and each nested holder reads it only when its own static block runs, so a value
   * assigned from inside this package before a holder's first use changes every key that holder
   * derives, while a later assignment leaves already computed keys untouched.
   */
  static String prefix = "dim-2-";

  /**
   * Every field here is package-private and non-final, so only code in com.igexin.push.keys can
   * read or overwrite these keys.
   */
  public static final class PrimaryKeys {

    /**
     * Base for the 41 other keys in this class; it must be assigned before them, which holds
     * because static initializer statements run in textual order.
     */
    static String key1;
    static String key1_1;
    static String key1_2;
    static String key1_3;
    static String key1_4;
    static String key2_1;
    static String key2_2;
    static String key2_3;
    static String key2_4;
    static String key3_1;
    static String key4_1;
    static String key5_1;
    static String key6_1;
    static String key6_2;
    static String key6_3;
    static String key6_4;
    static String key7_1;
    static String key8_1;
    static String key9_1;
    static String key10_1;
    static String key11_1;
    static String key12_1;
    static String key13_1;
    static String key14_1;
    static String key15_1;
    static String key16_1;
    static String key16_2;
    static String key17_1;
    static String key17_2;
    static String key17_3;
    static String key17_4;
    static String key18_1;
    static String key18_2;
    static String key18_3;
    static String key18_4;
    static String key19_1;
    static String key20_1;
    static String key21_1;
    static String key21_2;
    static String key21_3;
    static String key21_4;
    static String key22_1;

    static{
      // A fresh StringBuilder is created for each appendTwo call throughout this block, so no
      // builder is reused between keys.
      StringBuilder stringBuilder = new StringBuilder();
      // If appendTwo throws here or later in this block, PrimaryKeys fails to initialize: the
      // first use reports ExceptionInInitializerError and later uses report NoClassDefFoundError.
      key1 = LogMessageHelper.appendTwo(prefix, "1-", stringBuilder);
      StringBuilder stringBuilder2 = new StringBuilder();
      // From here on every suffix is combined with key1 rather than with prefix; moving any of
      // these assignments above the key1 assignment would pass key1 while it is still null.
      key1_1 = LogMessageHelper.appendTwo(key1, "1-1", stringBuilder2);
      StringBuilder stringBuilder3 = new StringBuilder();
      key1_2 = LogMessageHelper.appendTwo(key1, "1-2", stringBuilder3);
      StringBuilder stringBuilder4 = new StringBuilder();
      key1_3 = LogMessageHelper.appendTwo(key1, "1-3", stringBuilder4);
      StringBuilder stringBuilder5 = new StringBuilder();
      key1_4 = LogMessageHelper.appendTwo(key1, "1-4", stringBuilder5);
      StringBuilder stringBuilder6 = new StringBuilder();
      key2_1 = LogMessageHelper.appendTwo(key1, "2-1", stringBuilder6);
      StringBuilder stringBuilder7 = new StringBuilder();
      key2_2 = LogMessageHelper.appendTwo(key1, "2-2", stringBuilder7);
      StringBuilder stringBuilder8 = new StringBuilder();
      key2_3 = LogMessageHelper.appendTwo(key1, "2-3", stringBuilder8);
      StringBuilder stringBuilder9 = new StringBuilder();
      key2_4 = LogMessageHelper.appendTwo(key1, "2-4", stringBuilder9);
      StringBuilder stringBuilder10 = new StringBuilder();
      key3_1 = LogMessageHelper.appendTwo(key1, "3-1", stringBuilder10);
      StringBuilder stringBuilder11 = new StringBuilder();
      key4_1 = LogMessageHelper.appendTwo(key1, "4-1", stringBuilder11);
      StringBuilder stringBuilder12 = new StringBuilder();
      key5_1 = LogMessageHelper.appendTwo(key1, "5-1", stringBuilder12);
      StringBuilder stringBuilder13 = new StringBuilder();
      key6_1 = LogMessageHelper.appendTwo(key1, "6-1", stringBuilder13);
      StringBuilder stringBuilder14 = new StringBuilder();
      key6_2 = LogMessageHelper.appendTwo(key1, "6-2", stringBuilder14);
      StringBuilder stringBuilder15 = new StringBuilder();
      key6_3 = LogMessageHelper.appendTwo(key1, "6-3", stringBuilder15);
      StringBuilder stringBuilder16 = new StringBuilder();
      key6_4 = LogMessageHelper.appendTwo(key1, "6-4", stringBuilder16);
      StringBuilder stringBuilder17 = new StringBuilder();
      key7_1 = LogMessageHelper.appendTwo(key1, "7-1", stringBuilder17);
      StringBuilder stringBuilder18 = new StringBuilder();
      key8_1 = LogMessageHelper.appendTwo(key1, "8-1", stringBuilder18);
      StringBuilder stringBuilder19 = new StringBuilder();
      key9_1 = LogMessageHelper.appendTwo(key1, "9-1", stringBuilder19);
      StringBuilder stringBuilder20 = new StringBuilder();
      key10_1 = LogMessageHelper.appendTwo(key1, "10-1", stringBuilder20);
      StringBuilder stringBuilder21 = new StringBuilder();
      key11_1 = LogMessageHelper.appendTwo(key1, "11-1", stringBuilder21);
      StringBuilder stringBuilder22 = new StringBuilder();
      key12_1 = LogMessageHelper.appendTwo(key1, "12-1", stringBuilder22);
      StringBuilder stringBuilder23 = new StringBuilder();
      key13_1 = LogMessageHelper.appendTwo(key1, "13-1", stringBuilder23);
      StringBuilder stringBuilder24 = new StringBuilder();
      key14_1 = LogMessageHelper.appendTwo(key1, "14-1", stringBuilder24);
      StringBuilder stringBuilder25 = new StringBuilder();
      key15_1 = LogMessageHelper.appendTwo(key1, "15-1", stringBuilder25);
      StringBuilder stringBuilder26 = new StringBuilder();
      key16_1 = LogMessageHelper.appendTwo(key1, "16-1", stringBuilder26);
      StringBuilder stringBuilder27 = new StringBuilder();
      key16_2 = LogMessageHelper.appendTwo(key1, "16-2", stringBuilder27);
      StringBuilder stringBuilder28 = new StringBuilder();
      key17_1 = LogMessageHelper.appendTwo(key1, "17-1", stringBuilder28);
      StringBuilder stringBuilder29 = new StringBuilder();
      key17_2 = LogMessageHelper.appendTwo(key1, "17-2", stringBuilder29);
      StringBuilder stringBuilder30 = new StringBuilder();
      key17_3 = LogMessageHelper.appendTwo(key1, "17-3", stringBuilder30);
      StringBuilder stringBuilder31 = new StringBuilder();
      key17_4 = LogMessageHelper.appendTwo(key1, "17-4", stringBuilder31);
      StringBuilder stringBuilder32 = new StringBuilder();
      key18_1 = LogMessageHelper.appendTwo(key1, "18-1", stringBuilder32);
      StringBuilder stringBuilder33 = new StringBuilder();
      key18_2 = LogMessageHelper.appendTwo(key1, "18-2", stringBuilder33);
      StringBuilder stringBuilder34 = new StringBuilder();
      key18_3 = LogMessageHelper.appendTwo(key1, "18-3", stringBuilder34);
      StringBuilder stringBuilder35 = new StringBuilder();
      key18_4 = LogMessageHelper.appendTwo(key1, "18-4", stringBuilder35);
      StringBuilder stringBuilder36 = new StringBuilder();
      key19_1 = LogMessageHelper.appendTwo(key1, "19-1", stringBuilder36);
      StringBuilder stringBuilder37 = new StringBuilder();
      key20_1 = LogMessageHelper.appendTwo(key1, "20-1", stringBuilder37);
      StringBuilder stringBuilder38 = new StringBuilder();
      key21_1 = LogMessageHelper.appendTwo(key1, "21-1", stringBuilder38);
      StringBuilder stringBuilder39 = new StringBuilder();
      key21_2 = LogMessageHelper.appendTwo(key1, "21-2", stringBuilder39);
      StringBuilder stringBuilder40 = new StringBuilder();
      key21_3 = LogMessageHelper.appendTwo(key1, "21-3", stringBuilder40);
      StringBuilder stringBuilder41 = new StringBuilder();
      key21_4 = LogMessageHelper.appendTwo(key1, "21-4", stringBuilder41);
      StringBuilder stringBuilder42 = new StringBuilder();
      // Last key of this class; groups 1, 2, 6, 17, 18 and 21 have four suffixes each, group 16
      // has two, and the rest have one, so adding a key means adding both a field and an
      // assignment in this block.
      key22_1 = LogMessageHelper.appendTwo(key1, "22-1", stringBuilder42);
    }
  }

  /**
   * Unlike PrimaryKeys, this holder mixes package-private keys with public ones that any package
   * can read and, since they are not final, reassign; initializing it does not initialize
   * PrimaryKeys, as the two share only prefix.
   */
  public static final class SecondaryKeys {

    /**
     * Base only for key1_1, key2_1 and key3_1; it comes from prefix and the "2-" suffix.
     */
    static String baseKey;
    static String key1_1;
    static String key2_1;
    static String key3_1;
    /**
     * These 24 public keys are built from prefix directly, not from baseKey, so nothing assigned
     * to baseKey affects them, and key3_1 and key3_1_1 have different bases despite their similar
     * names; suffixes run from 3-1 to 3-11 plus 3-13, each with a -1 and a -2 variant.
     */
    public static String key3_1_1;
    public static String key3_1_2;
    public static String key3_2_1;
    public static String key3_2_2;
    public static String key3_3_1;
    public static String key3_3_2;
    public static String key3_4_1;
    public static String key3_4_2;
    public static String key3_5_1;
    public static String key3_5_2;
    public static String key3_6_1;
    public static String key3_6_2;
    public static String key3_7_1;
    public static String key3_7_2;
    public static String key3_8_1;
    public static String key3_8_2;
    public static String key3_9_1;
    public static String key3_9_2;
    public static String key3_10_1;
    public static String key3_10_2;
    public static String key3_11_1;
    public static String key3_11_2;
    public static String key3_13_1;
    public static String key3_13_2;

    static{
      StringBuilder stringBuilder = new StringBuilder();
      baseKey = LogMessageHelper.appendTwo(prefix, "2-", stringBuilder);
      StringBuilder stringBuilder2 = new StringBuilder();
      key1_1 = LogMessageHelper.appendTwo(baseKey, "1-1", stringBuilder2);
      StringBuilder stringBuilder3 = new StringBuilder();
      key2_1 = LogMessageHelper.appendTwo(baseKey, "2-1", stringBuilder3);
      StringBuilder stringBuilder4 = new StringBuilder();
      key3_1 = LogMessageHelper.appendTwo(baseKey, "3-1", stringBuilder4);
      StringBuilder stringBuilder5 = new StringBuilder();
      key3_1_1 = LogMessageHelper.appendTwo(prefix, "3-1-1", stringBuilder5);
      // From here on, results go into locals first and the fields are assigned afterwards; builder
      // creation is interleaved with these calls, but each call still gets its own builder.
      String s1_2 = LogMessageHelper.appendTwo(prefix, "3-1-2", new StringBuilder());
      StringBuilder stringBuilder6 = new StringBuilder();
      key3_1_2 = s1_2;
      String s2_1 = LogMessageHelper.appendTwo(prefix, "3-2-1", stringBuilder6);
      StringBuilder builder = new StringBuilder();
      key3_2_1 = s2_1;
      String s2_2 = LogMessageHelper.appendTwo(prefix, "3-2-2", builder);
      String s3_1 = LogMessageHelper.appendTwo(prefix, "3-3-1", new StringBuilder());
      String s3_2 = LogMessageHelper.appendTwo(prefix, "3-3-2", new StringBuilder());
      String s4_1 = LogMessageHelper.appendTwo(prefix, "3-4-1", new StringBuilder());
      String s4_2 = LogMessageHelper.appendTwo(prefix, "3-4-2", new StringBuilder());
      String s5_1 = LogMessageHelper.appendTwo(prefix, "3-5-1", new StringBuilder());
      String s5_2 = LogMessageHelper.appendTwo(prefix, "3-5-2", new StringBuilder());
      String s6_1 = LogMessageHelper.appendTwo(prefix, "3-6-1", new StringBuilder());
      String s6_2 = LogMessageHelper.appendTwo(prefix, "3-6-2", new StringBuilder());
      String s7_1 = LogMessageHelper.appendTwo(prefix, "3-7-1", new StringBuilder());
      String s7_2 = LogMessageHelper.appendTwo(prefix, "3-7-2", new StringBuilder());
      String s8_1 = LogMessageHelper.appendTwo(prefix, "3-8-1", new StringBuilder());
      String s8_2 = LogMessageHelper.appendTwo(prefix, "3-8-2", new StringBuilder());
      String s9_1 = LogMessageHelper.appendTwo(prefix, "3-9-1", new StringBuilder());
      String s9_2 = LogMessageHelper.appendTwo(prefix, "3-9-2", new StringBuilder());
      String s10_1 = LogMessageHelper.appendTwo(prefix, "3-10-1", new StringBuilder());
      String s10_2 = LogMessageHelper.appendTwo(prefix, "3-10-2", new StringBuilder());
      String s11_1 = LogMessageHelper.appendTwo(prefix, "3-11-1", new StringBuilder());
      String s11_2 = LogMessageHelper.appendTwo(prefix, "3-11-2", new StringBuilder());
      String s13_1 = LogMessageHelper.appendTwo(prefix, "3-13-1", new StringBuilder());
      String s13_2 = LogMessageHelper.appendTwo(prefix, "3-13-2", new StringBuilder());
      // The remaining public fields are set only after every appendTwo call above has returned, so
      // a throwing call leaves them all unassigned and fails the class initialization as a whole.
      key3_2_2 = s2_2;
      key3_3_1 = s3_1;
      key3_3_2 = s3_2;
      key3_4_1 = s4_1;
      key3_4_2 = s4_2;
      key3_5_1 = s5_1;
      key3_5_2 = s5_2;
      key3_6_1 = s6_1;
      key3_6_2 = s6_2;
      key3_7_1 = s7_1;
      key3_7_2 = s7_2;
      key3_8_1 = s8_1;
      key3_8_2 = s8_2;
      key3_9_1 = s9_1;
      key3_9_2 = s9_2;
      key3_10_1 = s10_1;
      key3_10_2 = s10_2;
      key3_11_1 = s11_1;
      key3_11_2 = s11_2;
      // The 3-13 pair closes the list; no 3-12 key is produced, so one would need its own field,
      // appendTwo call and assignment.
      key3_13_1 = s13_1;
      key3_13_2 = s13_2;
    }
  }
}
