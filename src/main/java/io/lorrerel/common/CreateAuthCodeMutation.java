/*
 * Issues the payment auth code that a MyCard purchase of a product starts with.
 */
package io.lorrerel.common;

import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.InputFieldWriter;
import com.apollographql.apollo.api.Mutation;
import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.OperationName;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ResponseFieldMapper;
import com.apollographql.apollo.api.ResponseFieldMarshaller;
import com.apollographql.apollo.api.ResponseReader;
import com.apollographql.apollo.api.ResponseWriter;
import com.apollographql.apollo.api.internal.UnmodifiableMapBuilder;
import com.apollographql.apollo.api.internal.Utils;

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Mutation with two required String variables. Its Data type is also its wrapped result type, and
 * the nested classes mirror the createAuthCode, authcode selection.
 */
public final class CreateAuthCodeMutation implements Mutation<CreateAuthCodeMutation.Data, CreateAuthCodeMutation.Data, CreateAuthCodeMutation.Variables> {
  /**
   * Declares both variables as String!. They are combined into one inline input object passed as
   * the field's sole argument.
   */
  public static final String OPERATION_DEFINITION = "mutation createAuthCode($projectId: String!, $productId: String!) {\n"
      + "  createAuthCode(input: {projectId: $projectId, productId: $productId}) {\n"
      + "    __typename\n"
      + "    authcode {\n"
      + "      __typename\n"
      + "      authcode\n"
      + "    }\n"
      + "  }\n"
      + "}";

  /**
   * Nothing is appended, so the document equals the operation definition.
   */
  public static final String QUERY_DOCUMENT = OPERATION_DEFINITION;

  /**
   * Fixed value returned by operationId(), shared by every instance.
   */
  public static final String OPERATION_ID = "91d99388c330b33365b57f79ef1a2cac4aa64788f5e62defa5ae61040f734aab";

  /**
   * Returns "createAuthCode", matching the operation name in OPERATION_DEFINITION.
   */
  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override public String name() {
      return "createAuthCode";
    }
  };

  private final CreateAuthCodeMutation.Variables variables;

  /**
   * Both ids are required. A null fails with "projectId == null" or "productId == null" before
   * Variables is built.
   */
  public CreateAuthCodeMutation(@NotNull String projectId, @NotNull String productId) {
    Utils.checkNotNull(projectId, "projectId == null");
    Utils.checkNotNull(productId, "productId == null");
    variables = new CreateAuthCodeMutation.Variables(projectId, productId);
  }

  @Override
  public CreateAuthCodeMutation.Variables variables() {
    return variables;
  }

  @Override
  public ResponseFieldMapper<CreateAuthCodeMutation.Data> responseFieldMapper() {
    return new CreateAuthCodeMutation.Data.Mapper();
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  @Override
  public String operationId() {
    return OPERATION_ID;
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  @Override
  public CreateAuthCodeMutation.Data wrapData(CreateAuthCodeMutation.Data data) {
    return data;
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    /**
     * Both fields start null and are checked only in build(). Forgetting a setter therefore fails
     * when build() is called, not when the mutation is sent.
     */
    private @NotNull String projectId;

    private @NotNull String productId;

    Builder() {
    }

    /**
     * No check is done here. A null is accepted at this point and rejected later by build().
     */
    public Builder projectId(@NotNull String projectId) {
      this.projectId = projectId;
      return this;
    }

    public Builder productId(@NotNull String productId) {
      this.productId = productId;
      return this;
    }

    public CreateAuthCodeMutation build() {
      // Checks projectId before productId, so when both are missing the error names projectId.
      Utils.checkNotNull(projectId, "projectId == null");
      Utils.checkNotNull(productId, "productId == null");
      return new CreateAuthCodeMutation(projectId, productId);
    }
  }

  public static final class Variables extends Operation.Variables {
    /**
     * Transient and kept in insertion order. Unlike optional inputs, both keys are always present
     * here.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    private final @NotNull String projectId;

    private final @NotNull String productId;

    Variables(@NotNull String projectId, @NotNull String productId) {
      this.projectId = projectId;
      this.productId = productId;
      this.valueMap.put("projectId", projectId);
      this.valueMap.put("productId", productId);
    }

    public @NotNull String projectId() {
      return projectId;
    }

    public @NotNull String productId() {
      return productId;
    }

    @Override
    public Map<String, Object> valueMap() {
      // Returns a read-only view of the two variables.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // Writes both values unconditionally, in the same order as valueMap.
          writer.writeString("projectId", projectId);
          writer.writeString("productId", productId);
        }
      };
    }
  }

  public static class Data implements Operation.Data {
    /**
     * Describes the top-level field. Its one argument, "input", maps to a nested map whose two
     * entries each refer to a variable by name. This mirrors the inline input object in
     * OPERATION_DEFINITION, and true marks the field as nullable.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forObject("createAuthCode", "createAuthCode", new UnmodifiableMapBuilder<String, Object>(1)
          .put("input", new UnmodifiableMapBuilder<String, Object>(2)
            .put("projectId", new UnmodifiableMapBuilder<String, Object>(2)
              .put("kind", "Variable")
              .put("variableName", "projectId")
            .build())
            .put("productId", new UnmodifiableMapBuilder<String, Object>(2)
              .put("kind", "Variable")
              .put("variableName", "productId")
            .build())
          .build())
        .build(), true, Collections.<ResponseField.Condition>emptyList())
    };

    /**
     * Holds null when the server returns null for createAuthCode.
     */
    final @Nullable CreateAuthCode createAuthCode;

    /**
     * Cached toString and hashCode. They are derived only from final fields, so caching cannot go
     * stale.
     */
    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public Data(@Nullable CreateAuthCode createAuthCode) {
      this.createAuthCode = createAuthCode;
    }

    public @Nullable CreateAuthCode createAuthCode() {
      return this.createAuthCode;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // A null createAuthCode is written as a null object rather than dereferenced.
          writer.writeObject($responseFields[0], createAuthCode != null ? createAuthCode.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Data{"
          + "createAuthCode=" + createAuthCode
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Data) {
        Data that = (Data) o;
        return ((this.createAuthCode == null) ? (that.createAuthCode == null) : this.createAuthCode.equals(that.createAuthCode));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // With createAuthCode null the hash is 1000003. Otherwise it is 1000003 XOR
      // CreateAuthCode.hashCode().
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= (createAuthCode == null) ? 0 : createAuthCode.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Data> {
      /**
       * Built once per Data mapper and reused on every call to map.
       */
      final CreateAuthCode.Mapper createAuthCodeFieldMapper = new CreateAuthCode.Mapper();

      @Override
      public Data map(ResponseReader reader) {
        // Reads the nested object and builds it through the shared CreateAuthCode mapper.
        final CreateAuthCode createAuthCode = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<CreateAuthCode>() {
          @Override
          public CreateAuthCode read(ResponseReader reader) {
            return createAuthCodeFieldMapper.map(reader);
          }
        });
        return new Data(createAuthCode);
      }
    }
  }

  public static class CreateAuthCode {
    /**
     * Slot 0 is the required __typename. Slot 1 is authcode, a nested object that may be null.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("authcode", "authcode", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull String __typename;

    final @Nullable Authcode authcode;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public CreateAuthCode(@NotNull String __typename, @Nullable Authcode authcode) {
      // Only __typename is required. authcode stays null when the response holds no authcode
      // object.
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.authcode = authcode;
    }

    public @NotNull String __typename() {
      return this.__typename;
    }

    public @Nullable Authcode authcode() {
      return this.authcode;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // A null authcode is written as a null object.
          writer.writeObject($responseFields[1], authcode != null ? authcode.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "CreateAuthCode{"
          + "__typename=" + __typename + ", "
          + "authcode=" + authcode
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof CreateAuthCode) {
        CreateAuthCode that = (CreateAuthCode) o;
        // Equal when __typename matches and the authcode objects are both null or compare equal.
        return this.__typename.equals(that.__typename)
         && ((this.authcode == null) ? (that.authcode == null) : this.authcode.equals(that.authcode));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Two-term hash: ((1*1000003) ^ hash(__typename)) * 1000003 ^ hash(authcode), with 0 for a
      // null authcode.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= (authcode == null) ? 0 : authcode.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<CreateAuthCode> {
      final Authcode.Mapper authcodeFieldMapper = new Authcode.Mapper();

      @Override
      public CreateAuthCode map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // The nested authcode object is mapped by the shared Authcode mapper.
        final Authcode authcode = reader.readObject($responseFields[1], new ResponseReader.ObjectReader<Authcode>() {
          @Override
          public Authcode read(ResponseReader reader) {
            return authcodeFieldMapper.map(reader);
          }
        });
        return new CreateAuthCode(__typename, authcode);
      }
    }
  }

  public static class Authcode {
    /**
     * The inner authcode is a plain string, marked nullable (true).
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("authcode", "authcode", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull String __typename;

    /**
     * May be null even when the enclosing Authcode object is present.
     */
    final @Nullable String authcode;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public Authcode(@NotNull String __typename, @Nullable String authcode) {
      // Only __typename is checked. A null authcode string is kept as null.
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.authcode = authcode;
    }

    public @NotNull String __typename() {
      return this.__typename;
    }

    public @Nullable String authcode() {
      return this.authcode;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // The code string is written as is, null included.
          writer.writeString($responseFields[1], authcode);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Authcode{"
          + "__typename=" + __typename + ", "
          + "authcode=" + authcode
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Authcode) {
        Authcode that = (Authcode) o;
        // Compares __typename directly and the code string null-aware.
        return this.__typename.equals(that.__typename)
         && ((this.authcode == null) ? (that.authcode == null) : this.authcode.equals(that.authcode));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        // Uses the same multiply-and-XOR scheme, with 0 for a null code string.
        h ^= (authcode == null) ? 0 : authcode.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Authcode> {
      @Override
      public Authcode map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // Reads the code by slot 1. A missing or null value yields an Authcode whose authcode()
        // returns null.
        final String authcode = reader.readString($responseFields[1]);
        return new Authcode(__typename, authcode);
      }
    }
  }
}
