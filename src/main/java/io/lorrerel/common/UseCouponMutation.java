/*
 * Redeems a coupon number for the signed-in member; answers the server's message.
 */
package io.lorrerel.common;

import com.apollographql.apollo.api.Input;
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
 * Describes a GraphQL mutation that redeems a coupon number for a project and a store, optionally
 * carrying user data, and reads back a message. Values enter through Builder or the constructor
 * and are held in Variables, which sends them to the request through its marshaller and also
 * offers them as a map. On response, Data.Mapper reads the useCoupon object and delegates to
 * UseCoupon.Mapper for the type name and the message. The response classes are immutable and cache
 * their toString and hashCode.
 */
public final class UseCouponMutation implements Mutation<UseCouponMutation.Data, UseCouponMutation.Data, UseCouponMutation.Variables> {
  /**
   * Three required String arguments plus an optional userData; Variables and its marshaller use
   * exactly these variable names.
   */
  public static final String OPERATION_DEFINITION = "mutation useCoupon($number: String!, $projectId: String!, $storeId: String!, $userData: String) {\n"
      + "  useCoupon(input: {number: $number, projectId: $projectId, storeId: $storeId, userData: $userData}) {\n"
      + "    __typename\n"
      + "    message\n"
      + "  }\n"
      + "}";

  public static final String QUERY_DOCUMENT = OPERATION_DEFINITION;

  /**
   * Fixed identifier returned as is by operationId().
   */
  public static final String OPERATION_ID = "a4ef3ef274a2e50e9905dacfcedc6d826739c1a38d5aef8633bb9f434e93b093";

  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override public String name() {
      return "useCoupon";
    }
  };

  private final UseCouponMutation.Variables variables;

  /**
   * The three strings must be non-null, while userData is checked only as an Input wrapper, so an
   * absent Input or one holding null is allowed.
   */
  public UseCouponMutation(@NotNull String number, @NotNull String projectId, @NotNull String storeId, @NotNull Input<String> userData) {
    Utils.checkNotNull(number, "number == null");
    Utils.checkNotNull(projectId, "projectId == null");
    Utils.checkNotNull(storeId, "storeId == null");
    Utils.checkNotNull(userData, "userData == null");
    variables = new UseCouponMutation.Variables(number, projectId, storeId, userData);
  }

  @Override
  public UseCouponMutation.Variables variables() {
    return variables;
  }

  @Override
  public ResponseFieldMapper<UseCouponMutation.Data> responseFieldMapper() {
    return new UseCouponMutation.Data.Mapper();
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
  public UseCouponMutation.Data wrapData(UseCouponMutation.Data data) {
    return data;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Only userData has a default; build() fails until number, projectId and storeId are all set.
   */
  public static final class Builder {
    private @NotNull String number;

    private @NotNull String projectId;

    private @NotNull String storeId;

    /**
     * Absent by default, so userData is left out of the request unless a setter is called.
     */
    private @NotNull Input<String> userData = Input.absent();

    Builder() {
    }

    public Builder number(@NotNull String number) {
      this.number = number;
      return this;
    }

    public Builder projectId(@NotNull String projectId) {
      this.projectId = projectId;
      return this;
    }

    public Builder storeId(@NotNull String storeId) {
      this.storeId = storeId;
      return this;
    }

    /**
     * Passing null goes through Input.fromNullable, marking userData as given with a null value
     * rather than absent.
     */
    public Builder userData(@Nullable String userData) {
      this.userData = Input.fromNullable(userData);
      return this;
    }

    /**
     * Lets a caller pass Input.absent() to clear a value set earlier; only a null wrapper is
     * rejected.
     */
    public Builder userDataInput(@NotNull Input<String> userData) {
      this.userData = Utils.checkNotNull(userData, "userData == null");
      return this;
    }

    public UseCouponMutation build() {
      Utils.checkNotNull(number, "number == null");
      Utils.checkNotNull(projectId, "projectId == null");
      Utils.checkNotNull(storeId, "storeId == null");
      return new UseCouponMutation(number, projectId, storeId, userData);
    }
  }

  /**
   * Insertion order in valueMap is number, projectId, storeId, then userData when defined.
   */
  public static final class Variables extends Operation.Variables {
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    private final @NotNull String number;

    private final @NotNull String projectId;

    private final @NotNull String storeId;

    private final Input<String> userData;

    Variables(@NotNull String number, @NotNull String projectId, @NotNull String storeId, Input<String> userData) {
      this.number = number;
      this.projectId = projectId;
      this.storeId = storeId;
      this.userData = userData;
      this.valueMap.put("number", number);
      this.valueMap.put("projectId", projectId);
      this.valueMap.put("storeId", storeId);
      // Example: absent userData gives three keys, while userData(null) on the builder adds a
      // fourth key mapped to null.
      if (userData.defined) {
        this.valueMap.put("userData", userData.value);
      }
    }

    public @NotNull String number() {
      return number;
    }

    public @NotNull String projectId() {
      return projectId;
    }

    public @NotNull String storeId() {
      return storeId;
    }

    public Input<String> userData() {
      return userData;
    }

    /**
     * Unmodifiable view, so the map filled in the constructor cannot change through this getter.
     */
    @Override
    public Map<String, Object> valueMap() {
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          writer.writeString("number", number);
          writer.writeString("projectId", projectId);
          writer.writeString("storeId", storeId);
          // Same defined check as the constructor, keeping the written fields in line with
          // valueMap; all four values are plain strings.
          if (userData.defined) {
            writer.writeString("userData", userData.value);
          }
        }
      };
    }
  }

  public static class Data implements Operation.Data {
    /**
     * Each input field of useCoupon refers to the variable of the same name; the true flag marks
     * the field as optional, matching the nullable useCoupon below.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forObject("useCoupon", "useCoupon", new UnmodifiableMapBuilder<String, Object>(1)
          .put("input", new UnmodifiableMapBuilder<String, Object>(4)
            .put("number", new UnmodifiableMapBuilder<String, Object>(2)
              .put("kind", "Variable")
              .put("variableName", "number")
            .build())
            .put("projectId", new UnmodifiableMapBuilder<String, Object>(2)
              .put("kind", "Variable")
              .put("variableName", "projectId")
            .build())
            .put("storeId", new UnmodifiableMapBuilder<String, Object>(2)
              .put("kind", "Variable")
              .put("variableName", "storeId")
            .build())
            .put("userData", new UnmodifiableMapBuilder<String, Object>(2)
              .put("kind", "Variable")
              .put("variableName", "userData")
            .build())
          .build())
        .build(), true, Collections.<ResponseField.Condition>emptyList())
    };

    final @Nullable UseCoupon useCoupon;

    /**
     * Lazily filled caches over final fields; a race between threads only computes the same value
     * twice.
     */
    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public Data(@Nullable UseCoupon useCoupon) {
      this.useCoupon = useCoupon;
    }

    public @Nullable UseCoupon useCoupon() {
      return this.useCoupon;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // A null useCoupon is written as a null object rather than skipped.
          writer.writeObject($responseFields[0], useCoupon != null ? useCoupon.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Data{"
          + "useCoupon=" + useCoupon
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
        return ((this.useCoupon == null) ? (that.useCoupon == null) : this.useCoupon.equals(that.useCoupon));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // With useCoupon null the hash is 1000003; otherwise it is 1000003 ^ useCoupon.hashCode().
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= (useCoupon == null) ? 0 : useCoupon.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Data> {
      /**
       * Created once per Data.Mapper and reused on every call to map.
       */
      final UseCoupon.Mapper useCouponFieldMapper = new UseCoupon.Mapper();

      @Override
      public Data map(ResponseReader reader) {
        final UseCoupon useCoupon = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<UseCoupon>() {
          @Override
          public UseCoupon read(ResponseReader reader) {
            return useCouponFieldMapper.map(reader);
          }
        });
        return new Data(useCoupon);
      }
    }
  }

  /**
   * Result of useCoupon: a required type name and a message that its schema entry marks optional.
   */
  public static class UseCoupon {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("message", "message", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull String __typename;

    /**
     * Null when the server returns no message; equals treats two nulls as equal, and hashCode uses
     * 0 for null.
     */
    final @Nullable String message;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public UseCoupon(@NotNull String __typename, @Nullable String message) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.message = message;
    }

    public @NotNull String __typename() {
      return this.__typename;
    }

    public @Nullable String message() {
      return this.message;
    }

    /**
     * Writes __typename then message, the same order in which Mapper reads them.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeString($responseFields[1], message);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "UseCoupon{"
          + "__typename=" + __typename + ", "
          + "message=" + message
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof UseCoupon) {
        UseCoupon that = (UseCoupon) o;
        return this.__typename.equals(that.__typename)
         && ((this.message == null) ? (that.message == null) : this.message.equals(that.message));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // h = ((1000003 ^ typenameHash) * 1000003) ^ messageHash, with int overflow wrapping.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= (message == null) ? 0 : message.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<UseCoupon> {
      @Override
      public UseCoupon map(ResponseReader reader) {
        // Reads in $responseFields order; a null __typename makes the constructor throw, while a
        // null message is kept as is.
        final String __typename = reader.readString($responseFields[0]);
        final String message = reader.readString($responseFields[1]);
        return new UseCoupon(__typename, message);
      }
    }
  }
}
