/*
 * Lists the project's items of a store (type), filtered by a search text and a category (query).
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
 * Builds the Items GraphQL query, which asks for a page of one project's items, and turns the
 * answer into typed objects. Only projectId is required. offset, per_page, type, search, query and
 * deleted are Input wrappers, and Variables maps and writes only those whose defined flag is set.
 * Parsing works from the top down: Data.Mapper reads items, Items.Mapper reads the edges list,
 * Edge.Mapper reads node, and Node.Mapper reads six fields. Each response class has a marshaller
 * that writes the same fields in the same order, plus a cached toString and hashCode.
 */
public final class ItemsQuery implements Query<ItemsQuery.Data, ItemsQuery.Data, ItemsQuery.Variables> {
  /**
   * The variable names and types must match the keys that Variables uses. Only $projectId is
   * non-null (String!), which is why it alone is a plain String in Java and every other variable
   * is an Input. The selected fields must match the Items, Edge and Node $responseFields arrays.
   */
  public static final String OPERATION_DEFINITION = "query Items($offset: Int, $per_page: Int, $projectId: String!, $type: String, $search: String, $query: String, $deleted: Boolean) {\n"
      + "  items(offset: $offset, per_page: $per_page, projectId: $projectId, type: $type, search: $search, query: $query, deleted: $deleted) {\n"
      + "    __typename\n"
      + "    edges {\n"
      + "      __typename\n"
      + "      node {\n"
      + "        __typename\n"
      + "        id\n"
      + "        store_item_id\n"
      + "        name\n"
      + "        price\n"
      + "        currency\n"
      + "      }\n"
      + "    }\n"
      + "  }\n"
      + "}";

  public static final String QUERY_DOCUMENT = OPERATION_DEFINITION;

  /**
   * Returned unchanged by operationId(); nothing in this class computes or checks it.
   */
  public static final String OPERATION_ID = "8a9bab52f905801da09c8e4d4d2d16bb8f13d600f2a2d4ff423c747cfdd02c5f";

  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override public String name() {
      return "Items";
    }
  };

  private final ItemsQuery.Variables variables;

  /**
   * Each Input wrapper must itself be non-null even when it carries no value. A variable the
   * caller leaves out is passed as Input.absent(), not as null.
   */
  public ItemsQuery(@NotNull Input<Integer> offset, @NotNull Input<Integer> per_page, @NotNull String projectId, @NotNull Input<String> type, @NotNull Input<String> search, @NotNull Input<String> query, @NotNull Input<Boolean> deleted) {
    Utils.checkNotNull(offset, "offset == null");
    Utils.checkNotNull(per_page, "per_page == null");
    Utils.checkNotNull(projectId, "projectId == null");
    Utils.checkNotNull(type, "type == null");
    Utils.checkNotNull(search, "search == null");
    Utils.checkNotNull(query, "query == null");
    Utils.checkNotNull(deleted, "deleted == null");
    variables = new ItemsQuery.Variables(offset, per_page, projectId, type, search, query, deleted);
  }

  @Override
  public ItemsQuery.Variables variables() {
    return variables;
  }

  @Override
  public ResponseFieldMapper<ItemsQuery.Data> responseFieldMapper() {
    return new ItemsQuery.Data.Mapper();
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

  /**
   * Data is already the type callers receive, so the parsed object passes through unchanged.
   */
  @Override
  public ItemsQuery.Data wrapData(ItemsQuery.Data data) {
    return data;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Every optional variable starts as Input.absent(). A variable whose setter is never called
   * therefore fails the defined check in Variables and is left out of the request.
   */
  public static final class Builder {
    private @NotNull Input<Integer> offset = Input.absent();

    private @NotNull Input<Integer> per_page = Input.absent();

    private @NotNull String projectId;

    private @NotNull Input<String> type = Input.absent();

    private @NotNull Input<String> search = Input.absent();

    private @NotNull Input<String> query = Input.absent();

    private @NotNull Input<Boolean> deleted = Input.absent();

    Builder() {
    }

    /**
     * Replaces any earlier offset with Input.fromNullable(offset). offsetInput below takes a ready
     * Input instead, for example Input.absent() to drop a value set earlier.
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
     * Not checked here; build() rejects a missing projectId.
     */
    public Builder projectId(@NotNull String projectId) {
      this.projectId = projectId;
      return this;
    }

    public Builder type(@Nullable String type) {
      this.type = Input.fromNullable(type);
      return this;
    }

    public Builder search(@Nullable String search) {
      this.search = Input.fromNullable(search);
      return this;
    }

    public Builder query(@Nullable String query) {
      this.query = Input.fromNullable(query);
      return this;
    }

    public Builder deleted(@Nullable Boolean deleted) {
      this.deleted = Input.fromNullable(deleted);
      return this;
    }

    /**
     * Unlike offset(Integer), this takes the Input itself and rejects a null wrapper immediately
     * rather than at build time.
     */
    public Builder offsetInput(@NotNull Input<Integer> offset) {
      this.offset = Utils.checkNotNull(offset, "offset == null");
      return this;
    }

    public Builder per_pageInput(@NotNull Input<Integer> per_page) {
      this.per_page = Utils.checkNotNull(per_page, "per_page == null");
      return this;
    }

    public Builder typeInput(@NotNull Input<String> type) {
      this.type = Utils.checkNotNull(type, "type == null");
      return this;
    }

    public Builder searchInput(@NotNull Input<String> search) {
      this.search = Utils.checkNotNull(search, "search == null");
      return this;
    }

    public Builder queryInput(@NotNull Input<String> query) {
      this.query = Utils.checkNotNull(query, "query == null");
      return this;
    }

    public Builder deletedInput(@NotNull Input<Boolean> deleted) {
      this.deleted = Utils.checkNotNull(deleted, "deleted == null");
      return this;
    }

    /**
     * Only projectId can still be null at this point, because every Input field has a non-null
     * default; the constructor then repeats all seven checks.
     */
    public ItemsQuery build() {
      Utils.checkNotNull(projectId, "projectId == null");
      return new ItemsQuery(offset, per_page, projectId, type, search, query, deleted);
    }
  }

  /**
   * Keeps each Input exactly as given and copies only the defined ones into valueMap, in
   * declaration order. Example: a Builder with projectId "p" and search "x" set yields the map
   * {projectId=p, search=x}. offset, per_page, type, query and deleted are not keys at all.
   */
  public static final class Variables extends Operation.Variables {
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    private final Input<Integer> offset;

    private final Input<Integer> per_page;

    private final @NotNull String projectId;

    private final Input<String> type;

    private final Input<String> search;

    private final Input<String> query;

    private final Input<Boolean> deleted;

    Variables(Input<Integer> offset, Input<Integer> per_page, @NotNull String projectId, Input<String> type, Input<String> search, Input<String> query, Input<Boolean> deleted) {
      this.offset = offset;
      this.per_page = per_page;
      this.projectId = projectId;
      this.type = type;
      this.search = search;
      this.query = query;
      this.deleted = deleted;
      // value is read only when defined is set, so an absent Input never becomes a key mapped to
      // null.
      if (offset.defined) {
        this.valueMap.put("offset", offset.value);
      }
      if (per_page.defined) {
        this.valueMap.put("per_page", per_page.value);
      }
      // projectId has no Input wrapper, so it is always added.
      this.valueMap.put("projectId", projectId);
      if (type.defined) {
        this.valueMap.put("type", type.value);
      }
      if (search.defined) {
        this.valueMap.put("search", search.value);
      }
      if (query.defined) {
        this.valueMap.put("query", query.value);
      }
      if (deleted.defined) {
        this.valueMap.put("deleted", deleted.value);
      }
    }

    public Input<Integer> offset() {
      return offset;
    }

    public Input<Integer> per_page() {
      return per_page;
    }

    public @NotNull String projectId() {
      return projectId;
    }

    public Input<String> type() {
      return type;
    }

    public Input<String> search() {
      return search;
    }

    public Input<String> query() {
      return query;
    }

    public Input<Boolean> deleted() {
      return deleted;
    }

    /**
     * Returns a read-only view, so callers cannot change the variables after construction.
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
          // These are the same defined checks the constructor applies, so the written variables
          // and valueMap() contain the same keys. A change to the rule in one place must also be
          // made in the other.
          if (offset.defined) {
            writer.writeInt("offset", offset.value);
          }
          if (per_page.defined) {
            writer.writeInt("per_page", per_page.value);
          }
          writer.writeString("projectId", projectId);
          if (type.defined) {
            writer.writeString("type", type.value);
          }
          if (search.defined) {
            writer.writeString("search", search.value);
          }
          if (query.defined) {
            writer.writeString("query", query.value);
          }
          if (deleted.defined) {
            writer.writeBoolean("deleted", deleted.value);
          }
        }
      };
    }
  }

  /**
   * Root of the response. items is declared nullable, so items() may return null.
   */
  public static class Data implements Operation.Data {
    /**
     * Each of the seven arguments of items is a reference to the operation variable of the same
     * name, which the reader and writer resolve from Variables. The true flag marks items as
     * nullable.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forObject("items", "items", new UnmodifiableMapBuilder<String, Object>(7)
          .put("offset", new UnmodifiableMapBuilder<String, Object>(2)
            .put("kind", "Variable")
            .put("variableName", "offset")
          .build())
          .put("per_page", new UnmodifiableMapBuilder<String, Object>(2)
            .put("kind", "Variable")
            .put("variableName", "per_page")
          .build())
          .put("projectId", new UnmodifiableMapBuilder<String, Object>(2)
            .put("kind", "Variable")
            .put("variableName", "projectId")
          .build())
          .put("type", new UnmodifiableMapBuilder<String, Object>(2)
            .put("kind", "Variable")
            .put("variableName", "type")
          .build())
          .put("search", new UnmodifiableMapBuilder<String, Object>(2)
            .put("kind", "Variable")
            .put("variableName", "search")
          .build())
          .put("query", new UnmodifiableMapBuilder<String, Object>(2)
            .put("kind", "Variable")
            .put("variableName", "query")
          .build())
          .put("deleted", new UnmodifiableMapBuilder<String, Object>(2)
            .put("kind", "Variable")
            .put("variableName", "deleted")
          .build())
        .build(), true, Collections.<ResponseField.Condition>emptyList())
    };

    final @Nullable Items items;

    /**
     * These caches depend on every data field being final. volatile makes a stored value visible
     * across threads, and a race only recomputes the same result.
     */
    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public Data(@Nullable Items items) {
      this.items = items;
    }

    public @Nullable Items items() {
      return this.items;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeObject($responseFields[0], items != null ? items.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Data{"
          + "items=" + items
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
        return ((this.items == null) ? (that.items == null) : this.items.equals(that.items));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        // Worked example: with items null, h = 1 * 1000003 = 1000003, and 1000003 ^ 0 keeps it at
        // 1000003.
        h ^= (items == null) ? 0 : items.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Data> {
      final Items.Mapper itemsFieldMapper = new Items.Mapper();

      @Override
      public Data map(ResponseReader reader) {
        // For a JSON null, readObject gives null without using itemsFieldMapper, and Data holds
        // null.
        final Items items = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<Items>() {
          @Override
          public Items read(ResponseReader reader) {
            return itemsFieldMapper.map(reader);
          }
        });
        return new Data(items);
      }
    }
  }

  /**
   * Wrapper around the edges list. Because edges is nullable, a missing list and an empty list
   * remain distinct.
   */
  public static class Items {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("edges", "edges", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull String __typename;

    final @Nullable List<Edge> edges;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public Items(@NotNull String __typename, @Nullable List<Edge> edges) {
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
          // The ListWriter receives the list elements as raw Objects, casts each one to Edge and
          // writes it through that Edge's own marshaller, so the elements keep their order.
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
        $toString = "Items{"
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
      if (o instanceof Items) {
        Items that = (Items) o;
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
        // A null list contributes 0, while an empty list contributes its List.hashCode() of 1.
        // That difference is what keeps two Items values with the same __typename from sharing a
        // hash.
        h ^= (edges == null) ? 0 : edges.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Items> {
      final Edge.Mapper edgesFieldMapper = new Edge.Mapper();

      @Override
      public Items map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // readList calls this ListReader once for each element. Each element is an object, so the
        // reader passes it to the shared Edge mapper, and the resulting list keeps the response
        // order.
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
        return new Items(__typename, edges);
      }
    }
  }

  /**
   * One element of items.edges, holding an optional node.
   */
  public static class Edge {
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
          // A null node is written as an explicit null, mirroring how the Mapper reads it.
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
        // Each field adds one round of h = h * 1000003 followed by h ^= fieldHash, with int
        // overflow wrapping; a null node contributes 0.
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
        // For a JSON null, readObject gives null and nodeFieldMapper is not used.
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

  /**
   * One item: a required __typename and id, plus four optional fields. price is a Double rather
   * than a double, so a missing price stays null instead of becoming 0.0.
   */
  public static class Node {
    /**
     * The indices 0 to 5 are used directly by the marshaller and the Mapper. id at index 1 is the
     * ID custom type, and only __typename and id are non-optional.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("id", "id", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("store_item_id", "store_item_id", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("name", "name", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forDouble("price", "price", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("currency", "currency", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull String __typename;

    final @NotNull String id;

    final @Nullable String store_item_id;

    final @Nullable String name;

    final @Nullable Double price;

    final @Nullable String currency;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public Node(@NotNull String __typename, @NotNull String id, @Nullable String store_item_id, @Nullable String name, @Nullable Double price, @Nullable String currency) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      // Only these two values are checked; the four optional fields accept null.
      this.id = Utils.checkNotNull(id, "id == null");
      this.store_item_id = store_item_id;
      this.name = name;
      this.price = price;
      this.currency = currency;
    }

    public @NotNull String __typename() {
      return this.__typename;
    }

    public @NotNull String id() {
      return this.id;
    }

    public @Nullable String store_item_id() {
      return this.store_item_id;
    }

    public @Nullable String name() {
      return this.name;
    }

    public @Nullable Double price() {
      return this.price;
    }

    public @Nullable String currency() {
      return this.currency;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // The cast is needed because writeCustom takes a CustomTypeField, which is what
          // forCustomType produced at index 1.
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], id);
          writer.writeString($responseFields[2], store_item_id);
          writer.writeString($responseFields[3], name);
          writer.writeDouble($responseFields[4], price);
          writer.writeString($responseFields[5], currency);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Node{"
          + "__typename=" + __typename + ", "
          + "id=" + id + ", "
          + "store_item_id=" + store_item_id + ", "
          + "name=" + name + ", "
          + "price=" + price + ", "
          + "currency=" + currency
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
        // Double.equals compares bit patterns, so 0.0 and -0.0 count as different prices while NaN
        // equals NaN. Double.hashCode agrees with this, which keeps equals and hashCode
        // consistent.
        return this.__typename.equals(that.__typename)
         && this.id.equals(that.id)
         && ((this.store_item_id == null) ? (that.store_item_id == null) : this.store_item_id.equals(that.store_item_id))
         && ((this.name == null) ? (that.name == null) : this.name.equals(that.name))
         && ((this.price == null) ? (that.price == null) : this.price.equals(that.price))
         && ((this.currency == null) ? (that.currency == null) : this.currency.equals(that.currency));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // There are six rounds of multiply by 1000003 then xor, one per field in declaration order.
      // A null optional field contributes 0, and overflow wraps as int arithmetic.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= id.hashCode();
        h *= 1000003;
        h ^= (store_item_id == null) ? 0 : store_item_id.hashCode();
        h *= 1000003;
        h ^= (name == null) ? 0 : name.hashCode();
        h *= 1000003;
        h ^= (price == null) ? 0 : price.hashCode();
        h *= 1000003;
        h ^= (currency == null) ? 0 : currency.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Node> {
      @Override
      public Node map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // readCustomType goes through the adapter for CustomType.ID, so id arrives as a String.
        final String id = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
        final String store_item_id = reader.readString($responseFields[2]);
        final String name = reader.readString($responseFields[3]);
        final Double price = reader.readDouble($responseFields[4]);
        final String currency = reader.readString($responseFields[5]);
        // If __typename or id were read as null, the constructor throws a NullPointerException
        // instead of returning a Node.
        return new Node(__typename, id, store_item_id, name, price, currency);
      }
    }
  }
}
