/*
 * Lists the project's config key/value pairs, a page at a time.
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
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Query whose Data type also serves as its wrapped result type, so wrapData hands back its
 * argument unchanged. Variables holds the two paging inputs, and the nested Data, Configs, Edge
 * and Node classes mirror the selection set level by level.
 */
public final class ConfigsQuery implements Query<ConfigsQuery.Data, ConfigsQuery.Data, ConfigsQuery.Variables> {
  /**
   * Both variables are declared as nullable Int, so leaving them out is valid GraphQL. Each
   * selected object also asks for __typename, which Configs, Edge and Node all require to be
   * non-null.
   */
  public static final String OPERATION_DEFINITION = "query Configs($offset: Int, $per_page: Int) {\n"
      + "  configs(offset: $offset, per_page: $per_page) {\n"
      + "    __typename\n"
      + "    edges {\n"
      + "      __typename\n"
      + "      node {\n"
      + "        __typename\n"
      + "        key\n"
      + "        value\n"
      + "      }\n"
      + "    }\n"
      + "  }\n"
      + "}";

  /**
   * Nothing is appended to the operation text, so the document sent is the operation definition
   * alone.
   */
  public static final String QUERY_DOCUMENT = OPERATION_DEFINITION;

  /**
   * Fixed value that operationId() returns. Being static, every instance of this query reports the
   * same identifier.
   */
  public static final String OPERATION_ID = "eec2a4d5063db8c8496a5ccb2c6cdd415fcbcc2da5b6c9ceb5ed3d894b96db09";

  /**
   * Returns "Configs", the same name given to the operation in OPERATION_DEFINITION.
   */
  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override public String name() {
      return "Configs";
    }
  };

  private final ConfigsQuery.Variables variables;

  /**
   * Each Input wrapper must itself be non-null, even when its value is to be left out.
   * Input.absent() is the way to omit a variable, and Variables then drops it from both the map
   * and the marshaller.
   */
  public ConfigsQuery(@NotNull Input<Integer> offset, @NotNull Input<Integer> per_page) {
    Utils.checkNotNull(offset, "offset == null");
    Utils.checkNotNull(per_page, "per_page == null");
    // Variables are built once here, and the query holds no setter to change them afterwards.
    variables = new ConfigsQuery.Variables(offset, per_page);
  }

  @Override
  public ConfigsQuery.Variables variables() {
    return variables;
  }

  @Override
  public ResponseFieldMapper<ConfigsQuery.Data> responseFieldMapper() {
    // A new mapper is made on each call. It reads the response top-down: Data, then Configs, then
    // each Edge, then each Node.
    return new ConfigsQuery.Data.Mapper();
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
  public ConfigsQuery.Data wrapData(ConfigsQuery.Data data) {
    return data;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Both inputs start as Input.absent(). So builder().build() with no setters yields a query that
   * sends no variables at all.
   */
  public static final class Builder {
    private @NotNull Input<Integer> offset = Input.absent();

    private @NotNull Input<Integer> per_page = Input.absent();

    Builder() {
    }

    /**
     * Wraps the plain value with Input.fromNullable, replacing whatever was set earlier for
     * offset, either by this setter or by offsetInput.
     */
    public Builder offset(@Nullable Integer offset) {
      this.offset = Input.fromNullable(offset);
      return this;
    }

    /**
     * Same as offset(): replaces any earlier per_page input with Input.fromNullable of the given
     * value.
     */
    public Builder per_page(@Nullable Integer per_page) {
      this.per_page = Input.fromNullable(per_page);
      return this;
    }

    /**
     * Takes a ready-made Input, so a caller can pass Input.absent() to clear a value set earlier.
     * A null Input is rejected with the message "offset == null".
     */
    public Builder offsetInput(@NotNull Input<Integer> offset) {
      this.offset = Utils.checkNotNull(offset, "offset == null");
      return this;
    }

    /**
     * Same as offsetInput, for per_page. A null Input fails with "per_page == null".
     */
    public Builder per_pageInput(@NotNull Input<Integer> per_page) {
      this.per_page = Utils.checkNotNull(per_page, "per_page == null");
      return this;
    }

    /**
     * Does no checks of its own, since both variables are optional. The constructor still applies
     * its null checks to the two stored inputs.
     */
    public ConfigsQuery build() {
      return new ConfigsQuery(offset, per_page);
    }
  }

  public static final class Variables extends Operation.Variables {
    /**
     * Marked transient so Java serialization skips it. A LinkedHashMap keeps insertion order, so
     * offset comes before per_page when both are present.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    private final Input<Integer> offset;

    private final Input<Integer> per_page;

    Variables(Input<Integer> offset, Input<Integer> per_page) {
      this.offset = offset;
      this.per_page = per_page;
      // Only defined inputs get a key. For example, builder().per_page(20).build() gives a map
      // holding just per_page=20, with no offset key.
      if (offset.defined) {
        this.valueMap.put("offset", offset.value);
      }
      if (per_page.defined) {
        this.valueMap.put("per_page", per_page.value);
      }
    }

    public Input<Integer> offset() {
      return offset;
    }

    public Input<Integer> per_page() {
      return per_page;
    }

    @Override
    public Map<String, Object> valueMap() {
      // Returns a read-only view over the internal map, so callers cannot add or remove variables
      // through it.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      // Writes the same keys that the constructor put in valueMap, under the same defined checks
      // and in the same order. Change both places together, or the sent JSON and valueMap() will
      // disagree.
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          if (offset.defined) {
            writer.writeInt("offset", offset.value);
          }
          if (per_page.defined) {
            writer.writeInt("per_page", per_page.value);
          }
        }
      };
    }
  }

  public static class Data implements Operation.Data {
    /**
     * Describes the one top-level field. The response name and the field name are both "configs".
     * Its arguments bind offset and per_page to the query variables of those names. The flag true
     * marks the field as nullable, and it has no conditions.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forObject("configs", "configs", new UnmodifiableMapBuilder<String, Object>(2)
          .put("offset", new UnmodifiableMapBuilder<String, Object>(2)
            .put("kind", "Variable")
            .put("variableName", "offset")
          .build())
          .put("per_page", new UnmodifiableMapBuilder<String, Object>(2)
            .put("kind", "Variable")
            .put("variableName", "per_page")
          .build())
        .build(), true, Collections.<ResponseField.Condition>emptyList())
    };

    /**
     * Holds null when the server returns null for configs.
     */
    final @Nullable Configs configs;

    /**
     * The toString and hashCode results are cached here. The fields they read are final, and
     * volatile makes a cached value visible across threads. A race at worst computes the same
     * value twice.
     */
    private volatile String $toString;

    private volatile int $hashCode;

    /**
     * Kept as a separate flag because a computed hash of 0 could not otherwise be told apart from
     * "not yet computed".
     */
    private volatile boolean $hashCodeMemoized;

    public Data(@Nullable Configs configs) {
      this.configs = configs;
    }

    public @Nullable Configs configs() {
      return this.configs;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // When configs is null, this writes a null object for the field instead of calling
          // marshaller() on null.
          writer.writeObject($responseFields[0], configs != null ? configs.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Data{"
          + "configs=" + configs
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
        // Two nulls count as equal. Otherwise the comparison is delegated to Configs.equals, which
        // compares field by field.
        return ((this.configs == null) ? (that.configs == null) : this.configs.equals(that.configs));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Starts at 1, multiplies by 1000003, then XORs in the field's hash. For example, with
      // configs null the result is 1*1000003 ^ 0 = 1000003.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= (configs == null) ? 0 : configs.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Data> {
      /**
       * One Configs mapper is created per Data mapper and reused on every call to map.
       */
      final Configs.Mapper configsFieldMapper = new Configs.Mapper();

      @Override
      public Data map(ResponseReader reader) {
        // The inner ObjectReader runs against the nested configs object and delegates to the
        // shared Configs mapper, whose result becomes the Data's only field.
        final Configs configs = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<Configs>() {
          @Override
          public Configs read(ResponseReader reader) {
            return configsFieldMapper.map(reader);
          }
        });
        return new Data(configs);
      }
    }
  }

  public static class Configs {
    /**
     * The marshaller and the mapper both index this array by position. Slot 0 is __typename, which
     * is required (false). Slot 1 is edges, a nullable list (true).
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("edges", "edges", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull String __typename;

    final @Nullable List<Edge> edges;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public Configs(@NotNull String __typename, @Nullable List<Edge> edges) {
      // A null __typename fails here with "__typename == null". Because the mapper passes
      // readString's result straight in, a response lacking __typename fails at this point.
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.edges = edges;
    }

    public @NotNull String __typename() {
      return this.__typename;
    }

    public @Nullable List<Edge> edges() {
      return this.edges;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // Each raw list item is cast to Edge and written through that edge's own marshaller,
          // keeping list order.
          writer.writeList($responseFields[1], edges, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (Object item : items) {
                listItemWriter.writeObject(((Edge) item).marshaller());
              }
            }
          });
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Configs{"
          + "__typename=" + __typename + ", "
          + "edges=" + edges
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Configs) {
        Configs that = (Configs) o;
        // __typename is never null, so it is compared directly. edges uses List.equals, which
        // checks element by element through Edge.equals.
        return this.__typename.equals(that.__typename)
         && ((this.edges == null) ? (that.edges == null) : this.edges.equals(that.edges));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Combines both fields in order. The result is ((1*1000003) ^ hash(__typename)) * 1000003 ^
      // hash(edges), with 0 standing in for a null edges list.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= (edges == null) ? 0 : edges.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Configs> {
      final Edge.Mapper edgesFieldMapper = new Edge.Mapper();

      @Override
      public Configs map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // Each list element is read as an object and mapped by the single shared Edge mapper, so
        // the result list keeps the order of the response array.
        final List<Edge> edges = reader.readList($responseFields[1], new ResponseReader.ListReader<Edge>() {
          @Override
          public Edge read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<Edge>() {
              @Override
              public Edge read(ResponseReader reader) {
                return edgesFieldMapper.map(reader);
              }
            });
          }
        });
        return new Configs(__typename, edges);
      }
    }
  }

  public static class Edge {
    /**
     * Slot 0 is the required __typename. Slot 1 is node, an object that may be null.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("node", "node", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull String __typename;

    final @Nullable Node node;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public Edge(@NotNull String __typename, @Nullable Node node) {
      // Only __typename is checked. node may be null, matching its nullable response field.
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.node = node;
    }

    public @NotNull String __typename() {
      return this.__typename;
    }

    public @Nullable Node node() {
      return this.node;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // A null node is written as a null object, rather than calling marshaller() on it.
          writer.writeObject($responseFields[1], node != null ? node.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Edge{"
          + "__typename=" + __typename + ", "
          + "node=" + node
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Edge) {
        Edge that = (Edge) o;
        // Equal when __typename matches and both nodes are null, or when Node.equals holds for the
        // two nodes.
        return this.__typename.equals(that.__typename)
         && ((this.node == null) ? (that.node == null) : this.node.equals(that.node));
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
        // Uses the same 1000003 multiply-and-XOR scheme as Configs, with node's hash, or 0 when
        // node is null, as the second term.
        h ^= (node == null) ? 0 : node.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Edge> {
      /**
       * One Node mapper is created per Edge mapper and shared across all edges read by it.
       */
      final Node.Mapper nodeFieldMapper = new Node.Mapper();

      @Override
      public Edge map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // The node object is read in place and built by nodeFieldMapper. The Edge is then
        // assembled with its __typename.
        final Node node = reader.readObject($responseFields[1], new ResponseReader.ObjectReader<Node>() {
          @Override
          public Node read(ResponseReader reader) {
            return nodeFieldMapper.map(reader);
          }
        });
        return new Edge(__typename, node);
      }
    }
  }

  public static class Node {
    /**
     * Three string fields. __typename and key are required (false), while value is nullable
     * (true).
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("key", "key", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("value", "value", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull String __typename;

    final @NotNull String key;

    final @Nullable String value;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public Node(@NotNull String __typename, @NotNull String key, @Nullable String value) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      // key must be present. value, set on the next line, may be null.
      this.key = Utils.checkNotNull(key, "key == null");
      this.value = value;
    }

    public @NotNull String __typename() {
      return this.__typename;
    }

    public @NotNull String key() {
      return this.key;
    }

    public @Nullable String value() {
      return this.value;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeString($responseFields[1], key);
          // value is written as is, null included.
          writer.writeString($responseFields[2], value);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Node{"
          + "__typename=" + __typename + ", "
          + "key=" + key + ", "
          + "value=" + value
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Node) {
        Node that = (Node) o;
        // All three fields take part: the two required strings are compared directly, and value is
        // compared null-aware.
        return this.__typename.equals(that.__typename)
         && this.key.equals(that.key)
         && ((this.value == null) ? (that.value == null) : this.value.equals(that.value));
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
        h ^= key.hashCode();
        h *= 1000003;
        // Third round of the same scheme. For each field, h is multiplied by 1000003 and the
        // field's hash is XORed in, with 0 used for a null value.
        h ^= (value == null) ? 0 : value.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Node> {
      @Override
      public Node map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final String key = reader.readString($responseFields[1]);
        // Reads the three strings by their slots in $responseFields. Nothing is checked here; the
        // Node constructor enforces that __typename and key are non-null.
        final String value = reader.readString($responseFields[2]);
        return new Node(__typename, key, value);
      }
    }
  }
}
