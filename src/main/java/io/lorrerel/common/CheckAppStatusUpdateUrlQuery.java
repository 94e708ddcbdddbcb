/*
 * Defines a typed GraphQL query that asks the server for the `url` of an `updateApp` result, given
 * a required project id and an optional store id. Callers build it through the constructor or
 * `Builder`, which stores the arguments in `Variables`. `Variables` exposes them both as a map and
 * as an `InputFieldMarshaller` for sending. On response, `Data.Mapper` reads the `updateApp`
 * object and hands it to `UpdateApp.Mapper`, which reads `__typename` and `url`. Both result
 * classes are immutable and cache their `toString` and `hashCode` after the first call.
 */
package io.lorrerel.common;

import com.apollographql.apollo.api.Input;
import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.InputFieldWriter;
import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.OperationName;
import com.apollographql.apollo.api.Query;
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

public final class CheckAppStatusUpdateUrlQuery implements Query<CheckAppStatusUpdateUrlQuery.Data, CheckAppStatusUpdateUrlQuery.Data, CheckAppStatusUpdateUrlQuery.Variables> {
  /**
   * Query text sent as the query document; `$projectId` is declared non-null (`String!`) while
   * `$storeId` may be omitted or null, which is why the two are carried differently in
   * `Variables`.
   */
  public static final String OPERATION_DEFINITION = "query CheckAppStatusUpdateUrl($projectId: String!, $storeId: String) {\n"
      + "  updateApp(projectId: $projectId, storeId: $storeId) {\n"
      + "    __typename\n"
      + "    url\n"
      + "  }\n"
      + "}";

  public static final String QUERY_DOCUMENT = OPERATION_DEFINITION;

  public static final String OPERATION_ID = "87130f762a0acc0b61af4c38601af3e0b65f11bcca602e5b8b3bc10a098c5cf5";

  /**
   * Returned by `name()`; it matches the operation name declared inside `OPERATION_DEFINITION`.
   */
  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "CheckAppStatusUpdateUrl";
    }
  };

  private final CheckAppStatusUpdateUrlQuery.Variables variables;

  /**
   * `storeId` must be a non-null `Input` wrapper, even when no store id is meant; use
   * `Input.absent()` to leave it out of the request.
   */
  public CheckAppStatusUpdateUrlQuery(@NotNull String projectId, @NotNull Input<String> storeId) {
    Utils.checkNotNull(projectId, "projectId == null");
    Utils.checkNotNull(storeId, "storeId == null");
    variables = new CheckAppStatusUpdateUrlQuery.Variables(projectId, storeId);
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
  public CheckAppStatusUpdateUrlQuery.Data wrapData(CheckAppStatusUpdateUrlQuery.Data data) {
    return data;
  }

  @Override
  public CheckAppStatusUpdateUrlQuery.Variables variables() {
    return variables;
  }

  @Override
  public ResponseFieldMapper<CheckAppStatusUpdateUrlQuery.Data> responseFieldMapper() {
    // Returns a fresh mapper on each call; the mapper itself holds only a stateless child mapper.
    return new CheckAppStatusUpdateUrlQuery.Data.Mapper();
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    @NotNull
    private String projectId;

    /**
     * Defaults to absent, so a builder that never touches storeId produces variables with no
     * `storeId` key at all.
     */
    private Input<String> storeId = Input.absent();

    Builder() {
    }

    public Builder projectId(@NotNull String projectId) {
      this.projectId = projectId;
      return this;
    }

    /**
     * `Input.fromNullable` marks the value as defined even for null, so passing null sends an
     * explicit null rather than omitting the variable.
     */
    public Builder storeId(@Nullable String storeId) {
      this.storeId = Input.fromNullable(storeId);
      return this;
    }

    /**
     * Sets the input value of the {@link #storeId} field.
     */
    public Builder storeIdInput(@NotNull Input<String> storeId) {
      this.storeId = Utils.<Input<String>>checkNotNull(storeId, "storeId == null");
      return this;
    }

    public CheckAppStatusUpdateUrlQuery build() {
      // Needed because the `projectId` field starts as null and nothing else forces the caller to
      // set it.
      Utils.checkNotNull(projectId, "projectId == null");
      return new CheckAppStatusUpdateUrlQuery(projectId, storeId);
    }
  }

  public static final class Variables extends Operation.Variables {
    @NotNull
    private final String projectId;

    private final Input<String> storeId;

    /**
     * Insertion-ordered, so `projectId` always precedes `storeId`; transient keeps it out of Java
     * serialization.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    Variables(@NotNull String projectId, Input<String> storeId) {
      this.projectId = projectId;
      this.storeId = storeId;
      this.valueMap.put("projectId", projectId);
      // An absent `storeId` leaves the key out entirely, while a defined null puts the key with a
      // null value.
      if (storeId.defined) {
        this.valueMap.put("storeId", storeId.value);
      }
    }

    @NotNull
    public String projectId() {
      return projectId;
    }

    public Input<String> storeId() {
      return storeId;
    }

    @Override
    public Map<String, Object> valueMap() {
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          writer.writeString("projectId", projectId);
          // Mirrors the `valueMap` rule: `storeId` is written only when defined, and then its
          // value may be null.
          if (storeId.defined) {
            writer.writeString("storeId", (String) storeId.value);
          }
        }
      };
    }
  }

  public static class UpdateApp {
    /**
     * Field descriptors in response order; the `false` flag on `__typename` makes it non-optional,
     * `url` is optional. `marshaller()` and `Mapper` address these by index 0 and 1, so reordering
     * breaks both.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("url", "url", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    @NotNull
    final String __typename;

    @Nullable
    final String url;

    /**
     * The lazily computed string and hash below stay valid forever because both data fields are
     * final.
     */
    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public UpdateApp(@NotNull String __typename, @Nullable String url) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.url = url;
    }

    @NotNull
    public String __typename() {
      return this.__typename;
    }

    @Nullable
    public String url() {
      return this.url;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeString($responseFields[1], url);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "UpdateApp{"
          + "__typename=" + __typename + ", "
          + "url=" + url
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof UpdateApp) {
        UpdateApp that = (UpdateApp) o;
        return this.__typename.equals(that.__typename)
         && ((this.url == null) ? (that.url == null) : this.url.equals(that.url));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        // Starts from 1 and, for each field, multiplies by 1000003 and XORs in the field hash; a
        // null `url` contributes 0. For `__typename` "A" (hash 65), the first step gives 1000003
        // XOR 65 = 999938, before the second multiply, which may overflow and wrap.
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= (url == null) ? 0 : url.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<UpdateApp> {
      @Override
      public UpdateApp map(ResponseReader reader) {
        // If the response lacks `__typename`, `readString` yields null and the constructor's
        // `checkNotNull` throws.
        final String __typename = reader.readString($responseFields[0]);
        final String url = reader.readString($responseFields[1]);
        return new UpdateApp(__typename, url);
      }
    }
  }

  public static class Data implements Operation.Data {
    /**
     * The single `updateApp` field, marked optional, with its two arguments bound to the operation
     * variables by name rather than by literal values.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forObject("updateApp", "updateApp", new UnmodifiableMapBuilder<String, Object>(2)
        .put("projectId", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "projectId")
        .build())
        .put("storeId", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "storeId")
        .build())
      .build(), true, Collections.<ResponseField.Condition>emptyList())
    };

    @Nullable
    final UpdateApp updateApp;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public Data(@Nullable UpdateApp updateApp) {
      this.updateApp = updateApp;
    }

    @Nullable
    public UpdateApp updateApp() {
      return this.updateApp;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // A missing `updateApp` is written as null instead of calling into a nested marshaller.
          writer.writeObject($responseFields[0], updateApp != null ? updateApp.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Data{"
          + "updateApp=" + updateApp
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof CheckAppStatusUpdateUrlQuery.Data) {
        CheckAppStatusUpdateUrlQuery.Data that = (CheckAppStatusUpdateUrlQuery.Data) o;
        return ((this.updateApp == null) ? (that.updateApp == null) : this.updateApp.equals(that.updateApp));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= (updateApp == null) ? 0 : updateApp.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<CheckAppStatusUpdateUrlQuery.Data> {
      /**
       * Held as a field so one child mapper serves every `map` call.
       */
      final UpdateApp.Mapper updateAppFieldMapper = new UpdateApp.Mapper();

      @Override
      public CheckAppStatusUpdateUrlQuery.Data map(ResponseReader reader) {
        // The nested object reader delegates the `updateApp` sub-object to `UpdateApp.Mapper`, so
        // both levels read fields by the same `$responseFields` descriptors they marshal with.
        final UpdateApp updateApp = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<UpdateApp>() {
          @Override
          public UpdateApp read(ResponseReader reader) {
            return updateAppFieldMapper.map(reader);
          }
        });
        return new CheckAppStatusUpdateUrlQuery.Data(updateApp);
      }
    }
  }
}
