/*
 * Builds a GraphQL query that asks the server for a signature, an access key and a timestamp for a
 * given project id, HTTP method and URL. Callers create it through the constructor or the Builder,
 * and both reject null arguments before wrapping them in Variables. Apollo sends the query
 * document and serializes the variables through Variables.marshaller. The response is parsed by
 * Data.Mapper, which hands the nested object to GetNcpSignature.Mapper. Each mapper reads fields
 * by position in its class's $responseFields array. Data and GetNcpSignature are immutable values
 * that compute toString and hashCode lazily and cache them.
 */
package io.lorrerel.common;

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

public final class GetNcpSignatureQuery implements Query<GetNcpSignatureQuery.Data, GetNcpSignatureQuery.Data, GetNcpSignatureQuery.Variables> {
  /**
   * All three variables are non-null strings ("String!"). The selection set lists the same four
   * fields, in the same order, that GetNcpSignature.$responseFields reads.
   */
  public static final String OPERATION_DEFINITION = "query getNcpSignature($projectId: String!, $method: String!, $url: String!) {\n"
      + "  getNcpSignature(projectId: $projectId, method: $method, url: $url) {\n"
      + "    __typename\n"
      + "    signature\n"
      + "    accesskey\n"
      + "    timestamp\n"
      + "  }\n"
      + "}";

  public static final String QUERY_DOCUMENT = OPERATION_DEFINITION;

  /**
   * Fixed string returned by operationId(); it does not depend on the variables.
   */
  public static final String OPERATION_ID = "4150178769480d30f7fc876a86d0ca09bc02f7c9cc3bc7fbd7fe6e4aa621a2c6";

  /**
   * Reports the same name that follows "query" in OPERATION_DEFINITION.
   */
  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override public String name() {
      return "getNcpSignature";
    }
  };

  private final GetNcpSignatureQuery.Variables variables;

  /**
   * Utils.checkNotNull throws if any argument is null, so Variables never holds a null value.
   */
  public GetNcpSignatureQuery(@NotNull String projectId, @NotNull String method, @NotNull String url) {
    Utils.checkNotNull(projectId, "projectId == null");
    Utils.checkNotNull(method, "method == null");
    Utils.checkNotNull(url, "url == null");
    variables = new GetNcpSignatureQuery.Variables(projectId, method, url);
  }

  @Override
  public GetNcpSignatureQuery.Variables variables() {
    return variables;
  }

  @Override
  public ResponseFieldMapper<GetNcpSignatureQuery.Data> responseFieldMapper() {
    // Returns a new mapper on each call; its only state is a nested mapper that holds no
    // per-response data.
    return new GetNcpSignatureQuery.Data.Mapper();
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
  public GetNcpSignatureQuery.Data wrapData(GetNcpSignatureQuery.Data data) {
    return data;
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    @NotNull private String projectId;

    @NotNull private String method;

    @NotNull private String url;

    Builder() {
    }

    public Builder projectId(@NotNull String projectId) {
      this.projectId = projectId;
      return this;
    }

    public Builder method(@NotNull String method) {
      this.method = method;
      return this;
    }

    public Builder url(@NotNull String url) {
      this.url = url;
      return this;
    }

    /**
     * For example, builder().projectId("p").method("GET").build() throws with the message "url ==
     * null" before the constructor is reached.
     */
    public GetNcpSignatureQuery build() {
      Utils.checkNotNull(projectId, "projectId == null");
      Utils.checkNotNull(method, "method == null");
      Utils.checkNotNull(url, "url == null");
      return new GetNcpSignatureQuery(projectId, method, url);
    }
  }

  /**
   * Holds the three query arguments both as typed fields and in valueMap. LinkedHashMap keeps the
   * insertion order projectId, method, url.
   */
  public static final class Variables extends Operation.Variables {
    /**
     * Because the map is transient, Java serialization skips it, while the three typed fields
     * still carry the values.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    @NotNull
    private final String projectId;

    @NotNull
    private final String method;

    @NotNull
    private final String url;

    Variables(@NotNull String projectId, @NotNull String method, @NotNull String url) {
      this.projectId = projectId;
      this.method = method;
      this.url = url;
      this.valueMap.put("projectId", projectId);
      this.valueMap.put("method", method);
      this.valueMap.put("url", url);
    }

    public @NotNull String projectId() {
      return projectId;
    }

    public @NotNull String method() {
      return method;
    }

    public @NotNull String url() {
      return url;
    }

    @Override
    public Map<String, Object> valueMap() {
      // Callers get a read-only view, so they cannot add or remove variables from the internal
      // map.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // These names must match the $-variables in OPERATION_DEFINITION, or the server will not
          // bind them.
          writer.writeString("projectId", projectId);
          writer.writeString("method", method);
          writer.writeString("url", url);
        }
      };
    }
  }

  /**
   * Immutable value for the getNcpSignature object in the response.
   */
  public static class GetNcpSignature {
    /**
     * The marshaller and Mapper index this array 0 to 3, so adding or reordering a field means
     * updating both. Only __typename is marked non-optional (fourth argument false).
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("signature", "signature", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("accesskey", "accesskey", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("timestamp", "timestamp", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    @NotNull
    final String __typename;

    @Nullable
    final String signature;

    @Nullable
    final String accesskey;

    @Nullable
    final String timestamp;

    public GetNcpSignature(@NotNull String __typename, @Nullable String signature,
        @Nullable String accesskey, @Nullable String timestamp) {
      // __typename must be present. signature, accesskey and timestamp may each be null, matching
      // the optional response fields.
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.signature = signature;
      this.accesskey = accesskey;
      this.timestamp = timestamp;
    }

    public @NotNull String __typename() {
      return this.__typename;
    }

    public @Nullable String signature() {
      return this.signature;
    }

    public @Nullable String accesskey() {
      return this.accesskey;
    }

    public @Nullable String timestamp() {
      return this.timestamp;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeString($responseFields[1], signature);
          writer.writeString($responseFields[2], accesskey);
          writer.writeString($responseFields[3], timestamp);
        }
      };
    }

    @Override
    public String toString() {
      // The string is built on first use and cached in a volatile field. Racing threads may each
      // build it, but they produce equal strings from the same final fields.
      if ($toString == null) {
        $toString = "GetNcpSignature{"
          + "__typename=" + __typename + ", "
          + "signature=" + signature + ", "
          + "accesskey=" + accesskey + ", "
          + "timestamp=" + timestamp
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof GetNcpSignature) {
        GetNcpSignature that = (GetNcpSignature) o;
        // Each optional field is compared in a null-aware way. __typename is compared directly
        // because the constructor guarantees it is non-null.
        return this.__typename.equals(that.__typename)
         && ((this.signature == null) ? (that.signature == null) : this.signature.equals(that.signature))
         && ((this.accesskey == null) ? (that.accesskey == null) : this.accesskey.equals(that.accesskey))
         && ((this.timestamp == null) ? (that.timestamp == null) : this.timestamp.equals(that.timestamp));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        // Each field is mixed in by multiplying by 1000003 and then XOR-ing in that field's hash,
        // with 0 for a null field. Field order therefore affects the result.
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= (signature == null) ? 0 : signature.hashCode();
        h *= 1000003;
        h ^= (accesskey == null) ? 0 : accesskey.hashCode();
        h *= 1000003;
        h ^= (timestamp == null) ? 0 : timestamp.hashCode();
        $hashCode = h;
        // The flag is written after $hashCode, so a thread that reads true from the volatile flag
        // also sees the stored hash.
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public static final class Mapper implements ResponseFieldMapper<GetNcpSignature> {
      @Override
      public GetNcpSignature map(ResponseReader reader) {
        // If __typename comes back null, the constructor throws instead of building a partial
        // object. The other three fields pass through as read, including null.
        final String __typename = reader.readString($responseFields[0]);
        final String signature = reader.readString($responseFields[1]);
        final String accesskey = reader.readString($responseFields[2]);
        final String timestamp = reader.readString($responseFields[3]);
        return new GetNcpSignature(__typename, signature, accesskey, timestamp);
      }
    }
  }

  /**
   * Root of the response. It holds the single getNcpSignature field, which may be null.
   */
  public static class Data implements Operation.Data {
    /**
     * The argument map binds each field argument to the query variable of the same name ("kind":
     * "Variable"). The trailing true marks the field as optional.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forObject("getNcpSignature", "getNcpSignature", new UnmodifiableMapBuilder<String, Object>(3)
        .put("projectId", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "projectId")
        .build())
        .put("method", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "method")
        .build())
        .put("url", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "url")
        .build())
      .build(), true, Collections.<ResponseField.Condition>emptyList())
    };

    @Nullable
    final GetNcpSignature getNcpSignature;

    public Data(@Nullable GetNcpSignature getNcpSignature) {
      this.getNcpSignature = getNcpSignature;
    }

    public @Nullable GetNcpSignature getNcpSignature() {
      return this.getNcpSignature;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // When the field is absent, null is written in place of a nested marshaller, so a Data
          // built with null round-trips as null.
          writer.writeObject($responseFields[0], getNcpSignature != null ? getNcpSignature.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        // The nested object's own cached toString supplies the inner text.
        $toString = "Data{"
          + "getNcpSignature=" + getNcpSignature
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
        // Two Data objects are equal when both fields are null or their GetNcpSignature values are
        // equal.
        return ((this.getNcpSignature == null) ? (that.getNcpSignature == null) : this.getNcpSignature.equals(that.getNcpSignature));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        // For example, with a null getNcpSignature: h = 1 * 1000003 = 1000003, then 1000003 ^ 0 =
        // 1000003, which is cached.
        h *= 1000003;
        h ^= (getNcpSignature == null) ? 0 : getNcpSignature.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public static final class Mapper implements ResponseFieldMapper<Data> {
      /**
       * One nested mapper is created per Data.Mapper and reused by every map call.
       */
      final GetNcpSignature.Mapper getNcpSignatureFieldMapper = new GetNcpSignature.Mapper();

      @Override
      public Data map(ResponseReader reader) {
        // readObject receives the anonymous ObjectReader, which passes the nested reader to the
        // shared field mapper. Whatever it yields, including null, goes straight into Data.
        final GetNcpSignature getNcpSignature = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<GetNcpSignature>() {
          @Override
          public GetNcpSignature read(ResponseReader reader) {
            return getNcpSignatureFieldMapper.map(reader);
          }
        });
        return new Data(getNcpSignature);
      }
    }
  }
}
