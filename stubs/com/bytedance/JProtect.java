// Stand-in for the Pangle SDK's JProtect marker annotation: this app's build can't have the real
// SDK. It marks methods (see PayloadEncryptor) and has no effect.
package com.bytedance;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.METHOD)
public @interface JProtect {
}
