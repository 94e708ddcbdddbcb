/*
 * Lists the linkings (sign-in channels) of the signed-in member.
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

import io.lorrerel.common.type.CustomType;

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Builds a paged GraphQL query for a list of linkings and maps the reply into Linkings, then Edge,
 * then Node objects. Both offset and per_page are optional and wrapped in Input. A variable left
 * absent is left out of both valueMap and the marshalled output, while one set explicitly to null
 * is still sent as null. Data.Mapper reads the linkings object; Linkings.Mapper reads the edges
 * list item by item through Edge.Mapper, which hands each node to Node.Mapper. Each response class
 * can marshal itself back out in the same field order, and it caches toString and hashCode after
 * the first call.
 */
public final class LinkingsQuery implements Query<LinkingsQuery.Data, LinkingsQuery.Data, LinkingsQuery.Variables> {
  /**
   * Both variables are nullable Ints, which is why Variables sends them only when defined. Their
   * names must match the argument map in Data.$responseFields.
   */
  public static final String OPERATION_DEFINITION = "query Linkings($offset: Int, $per_page: Int) {\n"
      + "  linkings(offset: $offset, per_page: $per_page) {\n"
      + "    __typename\n"
      + "    edges {\n"
      + "      __typename\n"
      + "      node {\n"
      + "        __typename\n"
      + "        id\n"
      + "        provider\n"
      + "      }\n"
      + "    }\n"
      + "  }\n"
      + "}";

  public static final String QUERY_DOCUMENT = OPERATION_DEFINITION;

  /**
   * Fixed identifier returned by operationId(); nothing here derives it from OPERATION_DEFINITION.
   */
  public static final String OPERATION_ID = "37d2b4fed9e9329ef01f120c58d72fbc5ab9e4c5d7466d01dac4769f4b704207";

  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override public String name() {
      return "Linkings";
    }
  };

  private final LinkingsQuery.Variables variables;

  /**
   * The wrappers themselves must be non-null; to leave a variable out, pass Input.absent() rather
   * than null.
   */
  public LinkingsQuery(@NotNull Input<Integer> offset, @NotNull Input<Integer> per_page) {
    Utils.checkNotNull(offset, "offset == null");
    Utils.checkNotNull(per_page, "per_page == null");
    variables = new LinkingsQuery.Variables(offset, per_page);
  }

  @Override
  public LinkingsQuery.Variables variables() {
    return variables;
  }

  @Override
  public ResponseFieldMapper<LinkingsQuery.Data> responseFieldMapper() {
    return new LinkingsQuery.Data.Mapper();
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
  public LinkingsQuery.Data wrapData(LinkingsQuery.Data data) {
    return data;
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    /**
     * Defaults to absent, so build() with no setters sends neither variable and valueMap() is
     * empty.
     */
    private @NotNull Input<Integer> offset = Input.absent();

    private @NotNull Input<Integer> per_page = Input.absent();

    Builder() {
    }

    /**
     * Input.fromNullable marks the value defined even when it is null, so offset(null) sends an
     * explicit null, whereas never calling it sends nothing. For example,
     * builder().offset(null).build() gives valueMap {offset=null}, while builder().build() gives
     * {}.
     */
    public Builder offset(@Nullable Integer offset) {
      this.offset = Input.fromNullable(offset);
      return this;
    }

    public Builder per_page(@Nullable Integer per_page) {
      this.per_page = Input.fromNullable(per_page);
      return this;
    }

    /**
     * For callers that already hold an Input, e.g. passing Input.absent() to clear a value set
     * earlier; a null Input throws.
     */
    public Builder offsetInput(@NotNull Input<Integer> offset) {
      this.offset = Utils.checkNotNull(offset, "offset == null");
      return this;
    }

    public Builder per_pageInput(@NotNull Input<Integer> per_page) {
      this.per_page = Utils.checkNotNull(per_page, "per_page == null");
      return this;
    }

    /**
     * Needs no checks of its own: both fields start as non-null absent inputs, and every setter
     * keeps them non-null.
     */
    public LinkingsQuery build() {
      return new LinkingsQuery(offset, per_page);
    }
  }

  public static final class Variables extends Operation.Variables {
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    private final Input<Integer> offset;

    private final Input<Integer> per_page;

    /**
     * Only defined inputs enter the map. For example, offset defined as 20 and per_page absent
     * gives {offset=20}.
     */
    Variables(Input<Integer> offset, Input<Integer> per_page) {
      this.offset = offset;
      this.per_page = per_page;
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
      // Read-only view of the internal map, not a copy.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // Uses the same definedness test as the constructor, so the marshalled variables always
          // match valueMap().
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
     * One entry: the optional linkings object, with offset and per_page bound to the query
     * variables of the same names; marshaller and Mapper use index 0.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forObject("linkings", "linkings", new UnmodifiableMapBuilder<String, Object>(2)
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
     * Null when the response holds no linkings object.
     */
    final @Nullable Linkings linkings;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public Data(@Nullable Linkings linkings) {
      this.linkings = linkings;
    }

    public @Nullable Linkings linkings() {
      return this.linkings;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // A null linkings is written as a null object.
          writer.writeObject($responseFields[0], linkings != null ? linkings.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Data{"
          + "linkings=" + linkings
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
        // Treats two null linkings as equal; otherwise it defers to Linkings.equals.
        return ((this.linkings == null) ? (that.linkings == null) : this.linkings.equals(that.linkings));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        // With a null linkings the hash is 1 * 1000003 ^ 0 = 1000003.
        h ^= (linkings == null) ? 0 : linkings.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Data> {
      final Linkings.Mapper linkingsFieldMapper = new Linkings.Mapper();

      @Override
      public Data map(ResponseReader reader) {
        // The nested mapper runs only when the field holds an object.
        final Linkings linkings = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<Linkings>() {
          @Override
          public Linkings read(ResponseReader reader) {
            return linkingsFieldMapper.map(reader);
          }
        });
        return new Data(linkings);
      }
    }
  }

  public static class Linkings {
    /**
     * __typename is required; edges is an optional list, read and written at index 1.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("edges", "edges", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull String __typename;

    /**
     * Null when the response has no edges list; an empty list stays distinct from null in equals
     * and hashCode.
     */
    final @Nullable List<Edge> edges;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public Linkings(@NotNull String __typename, @Nullable List<Edge> edges) {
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
          writer.writeList($responseFields[1], edges, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              // Each item is cast to Edge, so the list must hold only Edge objects, as
              // Linkings.Mapper produces.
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
        $toString = "Linkings{"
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
      if (o instanceof Linkings) {
        Linkings that = (Linkings) o;
        // List equality compares element by element in order, so the same edges in a different
        // order are unequal.
        return this.__typename.equals(that.__typename)
         && ((this.edges == null) ? (that.edges == null) : this.edges.equals(that.edges));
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
        // The list's hash depends on element order and on each Edge's own cached hash.
        h ^= (edges == null) ? 0 : edges.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Linkings> {
      /**
       * A single Edge.Mapper is shared by every element of every list this mapper reads.
       */
      final Edge.Mapper edgesFieldMapper = new Edge.Mapper();

      @Override
      public Linkings map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // The reader calls this once per element; each element is read as an object and built by
        // the shared edge mapper.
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
        return new Linkings(__typename, edges);
      }
    }
  }

  public static class Edge {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("node", "node", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull String __typename;

    /**
     * Null when an edge carries no node.
     */
    final @Nullable Node node;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public Edge(@NotNull String __typename, @Nullable Node node) {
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
          // A null node is written as null, matching how Edge.Mapper reads it.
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
        // __typename is never null, so only node needs the null-aware comparison.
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
        h ^= (node == null) ? 0 : node.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Edge> {
      final Node.Mapper nodeFieldMapper = new Node.Mapper();

      @Override
      public Edge map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // A null node in the response skips Node.Mapper and stays null.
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
     * id is a required custom ID field and provider an optional string; the same three-field
     * layout LinkingByUser uses, minus member_id.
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

    public Node(@NotNull String __typename, @NotNull String id, @Nullable String provider) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      // A node without __typename or id fails here during mapping.
      this.id = Utils.checkNotNull(id, "id == null");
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
          // The cast holds because element 1 was created with forCustomType.
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], id);
          writer.writeString($responseFields[2], provider);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Node{"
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
      if (o instanceof Node) {
        Node that = (Node) o;
        // provider may be null, so it alone gets the null-aware comparison.
        return this.__typename.equals(that.__typename)
         && this.id.equals(that.id)
         && ((this.provider == null) ? (that.provider == null) : this.provider.equals(that.provider));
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
        h ^= id.hashCode();
        h *= 1000003;
        // With provider null, this step contributes 0, so the hash depends only on __typename and
        // id.
        h ^= (provider == null) ? 0 : provider.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Node> {
      @Override
      public Node map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // As in the other query, the custom ID value is assigned to a String.
        final String id = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
        final String provider = reader.readString($responseFields[2]);
        return new Node(__typename, id, provider);
      }
    }
  }
}
