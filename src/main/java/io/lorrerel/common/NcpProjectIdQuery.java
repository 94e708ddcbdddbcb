/*
 * The cloud project id that goes with the project (id).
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
 * Apollo query with one required string variable, id, returning one nullable string field,
 * ncpProjectId. The result type and the wrapped data type are the same Data class, so wrapData
 * just returns its argument.
 */
public final class NcpProjectIdQuery implements Query<NcpProjectIdQuery.Data, NcpProjectIdQuery.Data, NcpProjectIdQuery.Variables> {
  /**
   * The query text sent to the server. Its variable name must match the "id" key written by
   * Variables and named in Data's response field arguments.
   */
  public static final String OPERATION_DEFINITION = "query NcpProjectId($id: String!) {\n"
      + "  ncpProjectId(id: $id)\n"
      + "}";

  public static final String QUERY_DOCUMENT = OPERATION_DEFINITION;

  public static final String OPERATION_ID = "5a6f5ae2daa7aa612e4fc8180c39e2eee7944f548abf9a97e4dd558741479224";

  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override public String name() {
      return "NcpProjectId";
    }
  };

  private final NcpProjectIdQuery.Variables variables;

  /**
   * Utils.checkNotNull rejects a null id before Variables is built, so variables() never holds a
   * null id.
   */
  public NcpProjectIdQuery(@NotNull String id) {
    Utils.checkNotNull(id, "id == null");
    variables = new NcpProjectIdQuery.Variables(id);
  }

  @Override
  public NcpProjectIdQuery.Variables variables() {
    return variables;
  }

  @Override
  public ResponseFieldMapper<NcpProjectIdQuery.Data> responseFieldMapper() {
    return new NcpProjectIdQuery.Data.Mapper();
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
  public NcpProjectIdQuery.Data wrapData(NcpProjectIdQuery.Data data) {
    return data;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * id starts null despite its annotation. build() checks it, so a builder used without id(...)
   * fails there instead of producing a query.
   */
  public static final class Builder {
    private @NotNull String id;

    Builder() {
    }

    public Builder id(@NotNull String id) {
      this.id = id;
      return this;
    }

    public NcpProjectIdQuery build() {
      Utils.checkNotNull(id, "id == null");
      return new NcpProjectIdQuery(id);
    }
  }

  public static final class Variables extends Operation.Variables {
    /**
     * transient keeps the map out of Java serialization. valueMap() hands out an unmodifiable
     * view, so callers cannot change the variables that are sent.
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
          // The marshaller writes id under the same key, "id", that valueMap uses, so both views
          // of the variables agree.
          writer.writeString("id", id);
        }
      };
    }
  }

  public static class Data implements Operation.Data {
    /**
     * One nullable string field whose argument map binds the server field's id argument to the
     * query variable named id. For example, Variables with id "abc" asks for ncpProjectId(id:
     * "abc").
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("ncpProjectId", "ncpProjectId", new UnmodifiableMapBuilder<String, Object>(1)
          .put("id", new UnmodifiableMapBuilder<String, Object>(2)
            .put("kind", "Variable")
            .put("variableName", "id")
          .build())
        .build(), true, Collections.<ResponseField.Condition>emptyList())
    };

    final @Nullable String ncpProjectId;

    /**
     * toString and hashCode are cached in these volatile fields on first use, which is sound
     * because ncpProjectId is final. Two threads may both compute the value, but they compute the
     * same one.
     */
    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public Data(@Nullable String ncpProjectId) {
      this.ncpProjectId = ncpProjectId;
    }

    public @Nullable String ncpProjectId() {
      return this.ncpProjectId;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], ncpProjectId);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Data{"
          + "ncpProjectId=" + ncpProjectId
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
        return ((this.ncpProjectId == null) ? (that.ncpProjectId == null) : this.ncpProjectId.equals(that.ncpProjectId));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        // With one field the hash is (1 * 1000003) ^ hash(ncpProjectId), so a null ncpProjectId
        // gives 1000003.
        int h = 1;
        h *= 1000003;
        h ^= (ncpProjectId == null) ? 0 : ncpProjectId.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Data> {
      @Override
      public Data map(ResponseReader reader) {
        // Reads the single field through its response field definition; a null value yields a Data
        // whose ncpProjectId is null.
        final String ncpProjectId = reader.readString($responseFields[0]);
        return new Data(ncpProjectId);
      }
    }
  }
}
