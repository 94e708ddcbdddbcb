/*
 * Whether the project (id) counts concurrent users.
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

/**
 * An Apollo operation that sends one required String variable, id, and reads back a single
 * nullable Boolean field, ccuEnable. Data serves as both the raw and the wrapped result, since
 * wrapData returns its input unchanged.
 */
public final class CCUEnableQuery implements Query<CCUEnableQuery.Data, CCUEnableQuery.Data, CCUEnableQuery.Variables> {
  /**
   * The GraphQL text sent with the request; its field name and variable name must match
   * $responseFields and the valueMap key, or the mapper and marshaller will not line up with it.
   */
  public static final String OPERATION_DEFINITION = "query CCUEnable($id: String!) {\n"
      + "  ccuEnable(id: $id)\n"
      + "}";

  public static final String QUERY_DOCUMENT = OPERATION_DEFINITION;

  /**
   * Returned by operationId, which Apollo uses to identify this operation, for example with
   * persisted queries.
   */
  public static final String OPERATION_ID = "5866e637d1ddcd766c4031acb60d34ee977988b9690f791bc728915879093b05";

  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override public String name() {
      return "CCUEnable";
    }
  };

  private final CCUEnableQuery.Variables variables;

  /**
   * A null id fails at once in checkNotNull rather than when the query is sent.
   */
  public CCUEnableQuery(@NotNull String id) {
    Utils.checkNotNull(id, "id == null");
    variables = new CCUEnableQuery.Variables(id);
  }

  @Override
  public CCUEnableQuery.Variables variables() {
    return variables;
  }

  @Override
  public ResponseFieldMapper<CCUEnableQuery.Data> responseFieldMapper() {
    return new CCUEnableQuery.Data.Mapper();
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
  public CCUEnableQuery.Data wrapData(CCUEnableQuery.Data data) {
    return data;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The builder's id starts null, so calling build() without id(...) throws from checkNotNull.
   */
  public static final class Builder {
    private @NotNull String id;

    Builder() {
    }

    public Builder id(@NotNull String id) {
      this.id = id;
      return this;
    }

    public CCUEnableQuery build() {
      Utils.checkNotNull(id, "id == null");
      return new CCUEnableQuery(id);
    }
  }

  public static final class Variables extends Operation.Variables {
    /**
     * An insertion-ordered map holding the single id entry; it is transient, so it is left out of
     * Java serialization of Variables, and valueMap hands out only a read-only view.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    private final @NotNull String id;

    Variables(@NotNull String id) {
      this.id = id;
      this.valueMap.put("id", id);
    }

    public @NotNull String id() {
      return id;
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
          // Writes the same id that valueMap reports, so both views of the variables agree.
          writer.writeString("id", id);
        }
      };
    }
  }

  public static class Data implements Operation.Data {
    /**
     * One Boolean field whose id argument is bound to the variable named id; the true flag marks
     * it optional, which is why ccuEnable may be null.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forBoolean("ccuEnable", "ccuEnable", new UnmodifiableMapBuilder<String, Object>(1)
          .put("id", new UnmodifiableMapBuilder<String, Object>(2)
            .put("kind", "Variable")
            .put("variableName", "id")
          .build())
        .build(), true, Collections.<ResponseField.Condition>emptyList())
    };

    final @Nullable Boolean ccuEnable;

    /**
     * toString and hashCode are cached lazily; the fields are volatile so other threads see filled
     * values, and a race only recomputes the same result because ccuEnable is final.
     */
    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public Data(@Nullable Boolean ccuEnable) {
      this.ccuEnable = ccuEnable;
    }

    public @Nullable Boolean ccuEnable() {
      return this.ccuEnable;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeBoolean($responseFields[0], ccuEnable);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Data{"
          + "ccuEnable=" + ccuEnable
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
        // Two Data are equal when both ccuEnable values are null or both hold the same Boolean.
        return ((this.ccuEnable == null) ? (that.ccuEnable == null) : this.ccuEnable.equals(that.ccuEnable));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        // For example, a null ccuEnable gives 1000003 ^ 0 = 1000003, while Boolean.TRUE hashes to
        // 1231, giving 1000003 ^ 1231 = 1001100.
        h ^= (ccuEnable == null) ? 0 : ccuEnable.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Data> {
      @Override
      public Data map(ResponseReader reader) {
        // readBoolean yields null when the response holds null for the field, and Data keeps that
        // null.
        final Boolean ccuEnable = reader.readBoolean($responseFields[0]);
        return new Data(ccuEnable);
      }
    }
  }
}
