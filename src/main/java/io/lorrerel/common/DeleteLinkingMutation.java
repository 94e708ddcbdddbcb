/*
 * Removes one linking of the signed-in member by its id.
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

import io.lorrerel.common.type.CustomType;

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Mutation that takes two required arguments and answers with the affected linking's id and
 * provider. Data is both the raw and the wrapped result type, and the variables are fixed in the
 * constructor. responseFieldMapper() yields a mapper that builds Data, then DeleteLinking, then
 * Linking.
 */
public final class DeleteLinkingMutation implements Mutation<DeleteLinkingMutation.Data, DeleteLinkingMutation.Data, DeleteLinkingMutation.Variables> {
  /**
   * The variable names here must match the keys in valueMap() and marshaller(). The selected
   * fields must match what the mappers read; for the linking that is __typename, id and provider,
   * in the order of Linking.$responseFields.
   */
  public static final String OPERATION_DEFINITION = "mutation deleteLinking($projectId: String!, $id: ID!) {\n"
      + "  deleteLinking(input: {projectId: $projectId, id: $id}) {\n"
      + "    __typename\n"
      + "    linking {\n"
      + "      __typename\n"
      + "      id\n"
      + "      provider\n"
      + "    }\n"
      + "  }\n"
      + "}";

  public static final String QUERY_DOCUMENT = OPERATION_DEFINITION;

  /**
   * Fixed value returned by operationId(). It is not derived here from OPERATION_DEFINITION, so
   * editing the definition does not change it.
   */
  public static final String OPERATION_ID = "9b498efe962e5b1de3409229e8987c6eef1929b2558027ef7b4bd0f4399cb765";

  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override public String name() {
      return "deleteLinking";
    }
  };

  private final DeleteLinkingMutation.Variables variables;

  /**
   * Both arguments are required. With no optional inputs there are no Input wrappers, and the
   * variables map always holds exactly two entries.
   */
  public DeleteLinkingMutation(@NotNull String projectId, @NotNull String id) {
    Utils.checkNotNull(projectId, "projectId == null");
    Utils.checkNotNull(id, "id == null");
    variables = new DeleteLinkingMutation.Variables(projectId, id);
  }

  @Override
  public DeleteLinkingMutation.Variables variables() {
    return variables;
  }

  @Override
  public ResponseFieldMapper<DeleteLinkingMutation.Data> responseFieldMapper() {
    return new DeleteLinkingMutation.Data.Mapper();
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
  public DeleteLinkingMutation.Data wrapData(DeleteLinkingMutation.Data data) {
    return data;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Both fields start as null and are checked only in build(). Forgetting either setter therefore
   * fails there with a NullPointerException from Utils.checkNotNull.
   */
  public static final class Builder {
    private @NotNull String projectId;

    private @NotNull String id;

    Builder() {
    }

    public Builder projectId(@NotNull String projectId) {
      this.projectId = projectId;
      return this;
    }

    public Builder id(@NotNull String id) {
      this.id = id;
      return this;
    }

    public DeleteLinkingMutation build() {
      Utils.checkNotNull(projectId, "projectId == null");
      Utils.checkNotNull(id, "id == null");
      return new DeleteLinkingMutation(projectId, id);
    }
  }

  public static final class Variables extends Operation.Variables {
    /**
     * Insertion order is projectId, then id, the same order as the variables in
     * OPERATION_DEFINITION.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    private final @NotNull String projectId;

    private final @NotNull String id;

    Variables(@NotNull String projectId, @NotNull String id) {
      this.projectId = projectId;
      this.id = id;
      this.valueMap.put("projectId", projectId);
      this.valueMap.put("id", id);
    }

    public @NotNull String projectId() {
      return projectId;
    }

    public @NotNull String id() {
      return id;
    }

    @Override
    public Map<String, Object> valueMap() {
      // Read-only view: callers cannot add or remove variables through it.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          writer.writeString("projectId", projectId);
          // id is declared ID!, so it goes through the custom-type writer with CustomType.ID,
          // while projectId is a plain String!.
          writer.writeCustom("id", CustomType.ID, id);
        }
      };
    }
  }

  /**
   * Top-level result holding the optional deleteLinking field. When the reply carries no result,
   * that field is null.
   */
  public static class Data implements Operation.Data {
    /**
     * The nested "input" map takes projectId and id from the variables of the same names (kind
     * "Variable"). The true flag marks deleteLinking as optional.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forObject("deleteLinking", "deleteLinking", new UnmodifiableMapBuilder<String, Object>(1)
          .put("input", new UnmodifiableMapBuilder<String, Object>(2)
            .put("projectId", new UnmodifiableMapBuilder<String, Object>(2)
              .put("kind", "Variable")
              .put("variableName", "projectId")
            .build())
            .put("id", new UnmodifiableMapBuilder<String, Object>(2)
              .put("kind", "Variable")
              .put("variableName", "id")
            .build())
          .build())
        .build(), true, Collections.<ResponseField.Condition>emptyList())
    };

    final @Nullable DeleteLinking deleteLinking;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public Data(@Nullable DeleteLinking deleteLinking) {
      this.deleteLinking = deleteLinking;
    }

    public @Nullable DeleteLinking deleteLinking() {
      return this.deleteLinking;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // A null result is written as a null object, so no marshaller is requested from a
          // missing value.
          writer.writeObject($responseFields[0], deleteLinking != null ? deleteLinking.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      // Concurrent first calls may each build the string. The results are equal, because every
      // field used is final.
      if ($toString == null) {
        $toString = "Data{"
          + "deleteLinking=" + deleteLinking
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
        return ((this.deleteLinking == null) ? (that.deleteLinking == null) : this.deleteLinking.equals(that.deleteLinking));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Example: with a null result, h = (1 * 1000003) ^ 0 = 1000003. The volatile flag is set
      // after the hash is stored, so readers that see it set also see the hash.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= (deleteLinking == null) ? 0 : deleteLinking.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Data> {
      final DeleteLinking.Mapper deleteLinkingFieldMapper = new DeleteLinking.Mapper();

      @Override
      public Data map(ResponseReader reader) {
        // The anonymous ObjectReader passes the nested reader to the reused DeleteLinking.Mapper.
        final DeleteLinking deleteLinking = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<DeleteLinking>() {
          @Override
          public DeleteLinking read(ResponseReader reader) {
            return deleteLinkingFieldMapper.map(reader);
          }
        });
        return new Data(deleteLinking);
      }
    }
  }

  /**
   * Payload of the mutation: the server-reported type name and an optional linking.
   */
  public static class DeleteLinking {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("linking", "linking", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull String __typename;

    final @Nullable Linking linking;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public DeleteLinking(@NotNull String __typename, @Nullable Linking linking) {
      // A missing type name is rejected, so the mapper throws when the reply lacks __typename.
      // linking may be null.
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.linking = linking;
    }

    public @NotNull String __typename() {
      return this.__typename;
    }

    public @Nullable Linking linking() {
      return this.linking;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // A null linking is written as a null object rather than calling a marshaller on it.
          writer.writeObject($responseFields[1], linking != null ? linking.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "DeleteLinking{"
          + "__typename=" + __typename + ", "
          + "linking=" + linking
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof DeleteLinking) {
        DeleteLinking that = (DeleteLinking) o;
        return this.__typename.equals(that.__typename)
         && ((this.linking == null) ? (that.linking == null) : this.linking.equals(that.linking));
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
        // A null linking contributes 0, matching equals(), which treats two null linkings as
        // equal.
        h ^= (linking == null) ? 0 : linking.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<DeleteLinking> {
      final Linking.Mapper linkingFieldMapper = new Linking.Mapper();

      @Override
      public DeleteLinking map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final Linking linking = reader.readObject($responseFields[1], new ResponseReader.ObjectReader<Linking>() {
          @Override
          public Linking read(ResponseReader reader) {
            return linkingFieldMapper.map(reader);
          }
        });
        return new DeleteLinking(__typename, linking);
      }
    }
  }

  /**
   * Linking as returned: the type name and id are required, while provider may be null.
   */
  public static class Linking {
    /**
     * The marshaller and mapper share indexes 0 to 2. Entry 1 is built with forCustomType, which
     * the CustomTypeField casts rely on; reordering or changing it breaks both sides.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("id", "id", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("provider", "provider", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull String __typename;

    final @NotNull String id;

    final @Nullable String provider;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public Linking(@NotNull String __typename, @NotNull String id, @Nullable String provider) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.id = Utils.checkNotNull(id, "id == null");
      // provider is not checked, because its descriptor marks it as optional.
      this.provider = provider;
    }

    public @NotNull String __typename() {
      return this.__typename;
    }

    public @NotNull String id() {
      return this.id;
    }

    public @Nullable String provider() {
      return this.provider;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], id);
          // A null provider is passed to writeString as is.
          writer.writeString($responseFields[2], provider);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Linking{"
          + "__typename=" + __typename + ", "
          + "id=" + id + ", "
          + "provider=" + provider
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Linking) {
        Linking that = (Linking) o;
        // provider is compared null-safely, so two linkings that both lack a provider can still be
        // equal.
        return this.__typename.equals(that.__typename)
         && this.id.equals(that.id)
         && ((this.provider == null) ? (that.provider == null) : this.provider.equals(that.provider));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Example: h = (((1 * 1000003) ^ typenameHash) * 1000003 ^ idHash) * 1000003 ^ providerHash,
      // wrapping on int overflow. A null provider adds 0 in the last step.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= id.hashCode();
        h *= 1000003;
        h ^= (provider == null) ? 0 : provider.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Linking> {
      @Override
      public Linking map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // The id is read through the ID custom type as a String. A missing id is rejected by the
        // Linking constructor, whereas a missing provider is kept as null.
        final String id = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
        final String provider = reader.readString($responseFields[2]);
        return new Linking(__typename, id, provider);
      }
    }
  }
}
