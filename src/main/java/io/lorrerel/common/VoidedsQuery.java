/*
 * Lists the member's voided (refunded) purchases that have not been replaced yet.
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
 * Describes one GraphQL query for the Apollo runtime: the query text and identifiers it sends, the
 * variables it serializes, and a tree of immutable response classes (Data, Voideds, Edge, Node,
 * Purchase_id, Item_id) that nested mappers build from the reply, each level's Mapper calling the
 * next. Because wrapData returns its argument unchanged, the parsed Data is also the value handed
 * back to callers.
 */
public final class VoidedsQuery implements Query<VoidedsQuery.Data, VoidedsQuery.Data, VoidedsQuery.Variables> {
  /**
   * Each field name selected here must match a name in the matching class's $responseFields,
   * because the mappers look fields up by those names. __typename is selected at every level
   * because every response class rejects a null __typename in its constructor.
   */
  public static final String OPERATION_DEFINITION = "query Voideds($projectId: String!, $memberId: ID) {\n"
      + "  voideds(projectId: $projectId, memberId: $memberId) {\n"
      + "    __typename\n"
      + "    edges {\n"
      + "      __typename\n"
      + "      node {\n"
      + "        __typename\n"
      + "        id\n"
      + "        purchase_id {\n"
      + "          __typename\n"
      + "          currency\n"
      + "          price\n"
      + "          item_id {\n"
      + "            __typename\n"
      + "            name\n"
      + "            store_item_id\n"
      + "          }\n"
      + "        }\n"
      + "      }\n"
      + "    }\n"
      + "  }\n"
      + "}";

  /**
   * The document sent is exactly the operation text, since the query uses no fragments that would
   * need appending.
   */
  public static final String QUERY_DOCUMENT = OPERATION_DEFINITION;

  /**
   * Returned unchanged by operationId(). Apollo can send the operation id in place of the query
   * text when persisted queries are used, so it has to stay paired with OPERATION_DEFINITION.
   */
  public static final String OPERATION_ID = "783540df4b9e509c67eaa464594787da95abc72996502ccb4eab8fcabb8de37e";

  /**
   * One shared instance is returned by name() for every query object; "Voideds" matches the
   * operation name declared in the query text.
   */
  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override public String name() {
      return "Voideds";
    }
  };

  private final VoidedsQuery.Variables variables;

  /**
   * Both arguments are checked here, so a null fails at once with a NullPointerException rather
   * than later during serialization. The memberId wrapper may still be absent, which is how
   * callers leave the optional variable out.
   */
  public VoidedsQuery(@NotNull String projectId, @NotNull Input<String> memberId) {
    Utils.checkNotNull(projectId, "projectId == null");
    Utils.checkNotNull(memberId, "memberId == null");
    variables = new VoidedsQuery.Variables(projectId, memberId);
  }

  @Override
  public VoidedsQuery.Variables variables() {
    return variables;
  }

  @Override
  public ResponseFieldMapper<VoidedsQuery.Data> responseFieldMapper() {
    return new VoidedsQuery.Data.Mapper();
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
   * Data serves as both the parsed response type and the result type, so no conversion step is
   * needed.
   */
  @Override
  public VoidedsQuery.Data wrapData(VoidedsQuery.Data data) {
    return data;
  }

  /**
   * Lets callers skip the Input wrapper; memberId defaults to absent unless a setter is called.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Values are only checked in build(), so setters may be called in any order, and repeated calls
   * overwrite earlier values.
   */
  public static final class Builder {
    /**
     * No default value: build() throws if projectId was never set or was set to null.
     */
    private @NotNull String projectId;

    /**
     * Starts absent, so unless a memberId setter is called the variable is left out of the request
     * entirely.
     */
    private @NotNull Input<String> memberId = Input.absent();

    Builder() {
    }

    public Builder projectId(@NotNull String projectId) {
      this.projectId = projectId;
      return this;
    }

    /**
     * Input.fromNullable marks the value as defined even when it is null, so memberId(null) sends
     * an explicit null, whereas never calling this omits the variable.
     */
    public Builder memberId(@Nullable String memberId) {
      this.memberId = Input.fromNullable(memberId);
      return this;
    }

    /**
     * Passing Input.absent() here undoes an earlier memberId call; a null wrapper is rejected
     * immediately.
     */
    public Builder memberIdInput(@NotNull Input<String> memberId) {
      this.memberId = Utils.checkNotNull(memberId, "memberId == null");
      return this;
    }

    public VoidedsQuery build() {
      Utils.checkNotNull(projectId, "projectId == null");
      return new VoidedsQuery(projectId, memberId);
    }
  }

  /**
   * Holds the variable values for one query. valueMap is filled once in the constructor and the
   * marshaller writes the same fields, so both must follow the same rule for when memberId is
   * included.
   */
  public static final class Variables extends Operation.Variables {
    /**
     * LinkedHashMap keeps insertion order, so projectId always comes before memberId.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    private final @NotNull String projectId;

    private final Input<String> memberId;

    Variables(@NotNull String projectId, Input<String> memberId) {
      this.projectId = projectId;
      this.memberId = memberId;
      this.valueMap.put("projectId", projectId);
      // An absent memberId gets no entry at all, while a defined null is stored as a null value.
      // For example, builder().projectId("p").build() yields {projectId=p}, but adding
      // memberId(null) yields {projectId=p, memberId=null}.
      if (memberId.defined) {
        this.valueMap.put("memberId", memberId.value);
      }
    }

    public @NotNull String projectId() {
      return projectId;
    }

    public Input<String> memberId() {
      return memberId;
    }

    @Override
    public Map<String, Object> valueMap() {
      // Callers get a read-only view, so they cannot add or remove variables through it.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      // A new marshaller is created on each call. It reads only final fields, so serializing
      // repeatedly gives the same output.
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          writer.writeString("projectId", projectId);
          if (memberId.defined) {
            // memberId is written through the ID custom scalar adapter rather than as a plain
            // string, matching the $memberId: ID declaration in the query text.
            writer.writeCustom("memberId", CustomType.ID, memberId.value);
          }
        }
      };
    }
  }

  public static class Data implements Operation.Data {
    /**
     * The arguments are recorded as variable references rather than literal values, so Apollo
     * fills them in from this operation's Variables. The true flag marks the field optional, which
     * is why voideds may be null.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forObject("voideds", "voideds", new UnmodifiableMapBuilder<String, Object>(2)
          .put("projectId", new UnmodifiableMapBuilder<String, Object>(2)
            .put("kind", "Variable")
            .put("variableName", "projectId")
          .build())
          .put("memberId", new UnmodifiableMapBuilder<String, Object>(2)
            .put("kind", "Variable")
            .put("variableName", "memberId")
          .build())
        .build(), true, Collections.<ResponseField.Condition>emptyList())
    };

    final @Nullable Voideds voideds;

    /**
     * Caches for toString and hashCode. They are volatile so a value computed by one thread is
     * visible to others; if two threads race, both compute the same value from the final fields.
     */
    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public Data(@Nullable Voideds voideds) {
      this.voideds = voideds;
    }

    public @Nullable Voideds voideds() {
      return this.voideds;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // A null voideds is written as a null object, mirroring how the mapper reads it.
          writer.writeObject($responseFields[0], voideds != null ? voideds.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      // Computed on the first call and returned as is on later calls.
      if ($toString == null) {
        $toString = "Data{"
          + "voideds=" + voideds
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
        return ((this.voideds == null) ? (that.voideds == null) : this.voideds.equals(that.voideds));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Uses a multiply-then-xor step per field with 1000003 as the multiplier, and int overflow
      // wraps silently. A null field contributes 0, so Data(null) hashes to 1 * 1000003 ^ 0 =
      // 1000003.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= (voideds == null) ? 0 : voideds.hashCode();
        // The hash is stored before the flag is set, so a thread that reads the flag as true also
        // sees the stored value under the volatile write order.
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Data> {
      /**
       * The child mapper is created once per Mapper and reused for every read.
       */
      final Voideds.Mapper voidedsFieldMapper = new Voideds.Mapper();

      @Override
      public Data map(ResponseReader reader) {
        // readObject calls the object reader only when the response holds a non-null object for
        // the field; otherwise it returns null, leaving voideds null.
        final Voideds voideds = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<Voideds>() {
          @Override
          public Voideds read(ResponseReader reader) {
            return voidedsFieldMapper.map(reader);
          }
        });
        return new Data(voideds);
      }
    }
  }

  /**
   * Connection-style wrapper whose edges list carries the voided entries in response order.
   */
  public static class Voideds {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("edges", "edges", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull String __typename;

    final @Nullable List<Edge> edges;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public Voideds(@NotNull String __typename, @Nullable List<Edge> edges) {
      // A response missing __typename makes checkNotNull throw a NullPointerException here, which
      // aborts the whole mapping.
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
          // Each item is cast to Edge and its marshaller is called, so the list may hold only
          // non-null Edge instances when written.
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
        $toString = "Voideds{"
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
      if (o instanceof Voideds) {
        Voideds that = (Voideds) o;
        // List.equals compares elements pairwise in order, so two Voideds holding the same edges
        // in a different order are unequal.
        return this.__typename.equals(that.__typename)
         && ((this.edges == null) ? (that.edges == null) : this.edges.equals(that.edges));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        // Same scheme over two fields: h = ((1 * 1000003) ^ __typename.hashCode()) * 1000003 ^
        // edgesHash, where a null edges list contributes 0.
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= (edges == null) ? 0 : edges.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Voideds> {
      final Edge.Mapper edgesFieldMapper = new Edge.Mapper();

      @Override
      public Voideds map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // The list reader runs once per element and reads each element as an object through the
        // shared Edge mapper, so the resulting list keeps the response order.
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
        return new Voideds(__typename, edges);
      }
    }
  }

  /**
   * One edge of the connection, wrapping a node that may be null.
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
          // A null node is written as a null object rather than being skipped.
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
        // When node is null in the response, this returns null without calling the node mapper.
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
   * One voided entry: a required id plus the purchase it refers to, which may be null.
   */
  public static class Node {
    /**
     * id is declared with the ID custom type, so it is read and written through Apollo's custom
     * type adapters rather than as a plain string field.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("id", "id", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("purchase_id", "purchase_id", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull String __typename;

    final @NotNull String id;

    final @Nullable Purchase_id purchase_id;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public Node(@NotNull String __typename, @NotNull String id, @Nullable Purchase_id purchase_id) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      // id is required, so an entry without one makes mapping fail with a NullPointerException.
      this.id = Utils.checkNotNull(id, "id == null");
      this.purchase_id = purchase_id;
    }

    public @NotNull String __typename() {
      return this.__typename;
    }

    public @NotNull String id() {
      return this.id;
    }

    public @Nullable Purchase_id purchase_id() {
      return this.purchase_id;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // The cast is needed because the array is typed as ResponseField while writeCustom takes
          // a CustomTypeField. It holds because index 1 was built with forCustomType.
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], id);
          writer.writeObject($responseFields[2], purchase_id != null ? purchase_id.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Node{"
          + "__typename=" + __typename + ", "
          + "id=" + id + ", "
          + "purchase_id=" + purchase_id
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
        return this.__typename.equals(that.__typename)
         && this.id.equals(that.id)
         && ((this.purchase_id == null) ? (that.purchase_id == null) : this.purchase_id.equals(that.purchase_id));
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
        h ^= (purchase_id == null) ? 0 : purchase_id.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Node> {
      final Purchase_id.Mapper purchase_idFieldMapper = new Purchase_id.Mapper();

      @Override
      public Node map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // Same cast as in the marshaller; the adapter registered for CustomType.ID turns the
        // response value into a String.
        final String id = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
        final Purchase_id purchase_id = reader.readObject($responseFields[2], new ResponseReader.ObjectReader<Purchase_id>() {
          @Override
          public Purchase_id read(ResponseReader reader) {
            return purchase_idFieldMapper.map(reader);
          }
        });
        return new Node(__typename, id, purchase_id);
      }
    }
  }

  /**
   * The purchase behind a voided entry; every field except __typename may be null.
   */
  public static class Purchase_id {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("currency", "currency", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forDouble("price", "price", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("item_id", "item_id", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull String __typename;

    final @Nullable String currency;

    /**
     * A boxed Double, so a missing price stays null instead of becoming 0.0.
     */
    final @Nullable Double price;

    final @Nullable Item_id item_id;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public Purchase_id(@NotNull String __typename, @Nullable String currency, @Nullable Double price, @Nullable Item_id item_id) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.currency = currency;
      this.price = price;
      this.item_id = item_id;
    }

    public @NotNull String __typename() {
      return this.__typename;
    }

    public @Nullable String currency() {
      return this.currency;
    }

    public @Nullable Double price() {
      return this.price;
    }

    public @Nullable Item_id item_id() {
      return this.item_id;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeString($responseFields[1], currency);
          writer.writeDouble($responseFields[2], price);
          writer.writeObject($responseFields[3], item_id != null ? item_id.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Purchase_id{"
          + "__typename=" + __typename + ", "
          + "currency=" + currency + ", "
          + "price=" + price + ", "
          + "item_id=" + item_id
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Purchase_id) {
        Purchase_id that = (Purchase_id) o;
        // Double.equals compares bit patterns, so two NaN prices count as equal, while 0.0 and
        // -0.0 do not.
        return this.__typename.equals(that.__typename)
         && ((this.currency == null) ? (that.currency == null) : this.currency.equals(that.currency))
         && ((this.price == null) ? (that.price == null) : this.price.equals(that.price))
         && ((this.item_id == null) ? (that.item_id == null) : this.item_id.equals(that.item_id));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // With only __typename set and t its hash, the xors with 0 change nothing, so the result is
      // (1000003 ^ t) * 1000003 * 1000003 * 1000003 in wrapping int arithmetic.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= (currency == null) ? 0 : currency.hashCode();
        h *= 1000003;
        h ^= (price == null) ? 0 : price.hashCode();
        h *= 1000003;
        h ^= (item_id == null) ? 0 : item_id.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Purchase_id> {
      final Item_id.Mapper item_idFieldMapper = new Item_id.Mapper();

      @Override
      public Purchase_id map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final String currency = reader.readString($responseFields[1]);
        // readDouble returns null when price is null or missing in the response.
        final Double price = reader.readDouble($responseFields[2]);
        // item_id is mapped only when the response holds an object for it; otherwise it stays
        // null.
        final Item_id item_id = reader.readObject($responseFields[3], new ResponseReader.ObjectReader<Item_id>() {
          @Override
          public Item_id read(ResponseReader reader) {
            return item_idFieldMapper.map(reader);
          }
        });
        return new Purchase_id(__typename, currency, price, item_id);
      }
    }
  }

  /**
   * Leaf of the response tree: it holds only scalar fields, so its Mapper needs no child mapper.
   */
  public static class Item_id {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("name", "name", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("store_item_id", "store_item_id", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull String __typename;

    final @Nullable String name;

    final @Nullable String store_item_id;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public Item_id(@NotNull String __typename, @Nullable String name, @Nullable String store_item_id) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.name = name;
      this.store_item_id = store_item_id;
    }

    public @NotNull String __typename() {
      return this.__typename;
    }

    public @Nullable String name() {
      return this.name;
    }

    public @Nullable String store_item_id() {
      return this.store_item_id;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeString($responseFields[1], name);
          writer.writeString($responseFields[2], store_item_id);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Item_id{"
          + "__typename=" + __typename + ", "
          + "name=" + name + ", "
          + "store_item_id=" + store_item_id
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Item_id) {
        Item_id that = (Item_id) o;
        return this.__typename.equals(that.__typename)
         && ((this.name == null) ? (that.name == null) : this.name.equals(that.name))
         && ((this.store_item_id == null) ? (that.store_item_id == null) : this.store_item_id.equals(that.store_item_id));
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
        h ^= (name == null) ? 0 : name.hashCode();
        h *= 1000003;
        h ^= (store_item_id == null) ? 0 : store_item_id.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Reads the three fields by their $responseFields entries and builds the item; name and
     * store_item_id stay null when the response nulls them.
     */
    public static final class Mapper implements ResponseFieldMapper<Item_id> {
      @Override
      public Item_id map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final String name = reader.readString($responseFields[1]);
        final String store_item_id = reader.readString($responseFields[2]);
        return new Item_id(__typename, name, store_item_id);
      }
    }
  }
}
