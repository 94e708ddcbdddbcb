/*
 * Declares the one custom GraphQL scalar, ID, and maps it to Java String values.
 */
package io.lorrerel.common.type;

import com.apollographql.apollo.api.ScalarType;

public enum CustomType implements ScalarType {
    ID {
    @Override public Class javaType() {
        return String.class;
    }

    @Override public String typeName() {
        return "ID";
    }
  };
}
