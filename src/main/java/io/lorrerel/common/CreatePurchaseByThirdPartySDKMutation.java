/*
 * Records a purchase that another SDK made; answers the purchase's id.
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

import io.lorrerel.common.type.CustomType;

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Sends a GraphQL mutation that records a purchase made through another SDK, then reads the reply
 * down to the new purchase's id. Callers fill a Builder or call the constructor directly; either
 * way the required values are checked and handed to Variables. Variables offers them two ways: as
 * an ordered map, and through a marshaller that writes each one but skips optional fields whose
 * Input is not defined. On the reply side, Data.Mapper reads the top-level object and passes it to
 * CreatePurchaseByThirdPartySDK.Mapper, which passes the nested object to Purchase.Mapper, so the
 * nesting of the mappers follows the selection set in the operation text. Each response class can
 * also write itself back through the same field descriptors, and caches its string form and hash
 * code.
 */
public final class CreatePurchaseByThirdPartySDKMutation implements Mutation<CreatePurchaseByThirdPartySDKMutation.Data, CreatePurchaseByThirdPartySDKMutation.Data, CreatePurchaseByThirdPartySDKMutation.Variables> {
  /**
   * Five variables are marked non-null with "!" (projectId, storeId, productId, currency, price)
   * and three are optional; the selection asks only for the purchase id plus __typename at each
   * object level, which is exactly what the response classes below read.
   */
  public static final String OPERATION_DEFINITION = "mutation createPurchaseByThirdPartySDK($projectId: String!, $storeId: String!, $productId: String!, $currency: String!, $price: Float!, $transactionId: String, $paymentId: String, $uniqueId: String) {\n"
      + "  createPurchaseByThirdPartySDK(input: {projectId: $projectId, storeId: $storeId, productId: $productId, currency: $currency, price: $price, transactionId: $transactionId, paymentId: $paymentId, uniqueId: $uniqueId}) {\n"
      + "    __typename\n"
      + "    purchase {\n"
      + "      __typename\n"
      + "      id\n"
      + "    }\n"
      + "  }\n"
      + "}";

  /**
   * The query document is the same text as the definition, since this operation pulls in no
   * fragments.
   */
  public static final String QUERY_DOCUMENT = OPERATION_DEFINITION;

  public static final String OPERATION_ID = "f856878d3989dffb10bcd326d7077659bb94818567b37f96c5abcb7dbc2cea42";

  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override public String name() {
      return "createPurchaseByThirdPartySDK";
    }
  };

  private final CreatePurchaseByThirdPartySDKMutation.Variables variables;

  /**
   * Every object argument must be non-null, including the three Input wrappers; an optional value
   * that should be left out is passed as Input.absent(), not as null, and each check fails at once
   * with its own message.
   */
  public CreatePurchaseByThirdPartySDKMutation(@NotNull String projectId, @NotNull String storeId, @NotNull String productId, @NotNull String currency, double price, @NotNull Input<String> transactionId, @NotNull Input<String> paymentId, @NotNull Input<String> uniqueId) {
    Utils.checkNotNull(projectId, "projectId == null");
    Utils.checkNotNull(storeId, "storeId == null");
    Utils.checkNotNull(productId, "productId == null");
    Utils.checkNotNull(currency, "currency == null");
    Utils.checkNotNull(transactionId, "transactionId == null");
    Utils.checkNotNull(paymentId, "paymentId == null");
    Utils.checkNotNull(uniqueId, "uniqueId == null");
    variables = new CreatePurchaseByThirdPartySDKMutation.Variables(projectId, storeId, productId, currency, price, transactionId, paymentId, uniqueId);
  }

  @Override
  public CreatePurchaseByThirdPartySDKMutation.Variables variables() {
    return variables;
  }

  @Override
  public ResponseFieldMapper<CreatePurchaseByThirdPartySDKMutation.Data> responseFieldMapper() {
    // A new mapper is made on each call; it and its nested mappers hold no state beyond their
    // child mappers.
    return new CreatePurchaseByThirdPartySDKMutation.Data.Mapper();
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
  public CreatePurchaseByThirdPartySDKMutation.Data wrapData(CreatePurchaseByThirdPartySDKMutation.Data data) {
    // Data serves as both the raw and the wrapped result type, so it is passed through unchanged.
    return data;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Every field can be set in any order and more than once, the last call winning. Only the four
   * required strings are checked, and only in build(). price is a primitive, so if it is never set
   * it goes out as 0.0.
   */
  public static final class Builder {
    private @NotNull String projectId;

    private @NotNull String storeId;

    private @NotNull String productId;

    private @NotNull String currency;

    private double price;

    /**
     * Optional fields start as absent, so by default they are left out of the variables entirely
     * rather than sent as null.
     */
    private @NotNull Input<String> transactionId = Input.absent();

    private @NotNull Input<String> paymentId = Input.absent();

    private @NotNull Input<String> uniqueId = Input.absent();

    Builder() {
    }

    public Builder projectId(@NotNull String projectId) {
      this.projectId = projectId;
      return this;
    }

    public Builder storeId(@NotNull String storeId) {
      this.storeId = storeId;
      return this;
    }

    public Builder productId(@NotNull String productId) {
      this.productId = productId;
      return this;
    }

    public Builder currency(@NotNull String currency) {
      this.currency = currency;
      return this;
    }

    public Builder price(double price) {
      this.price = price;
      return this;
    }

    /**
     * The plain setters wrap the value with Input.fromNullable. The Input variants below instead
     * take a caller-built Input as is, which lets the caller decide whether the field counts as
     * defined.
     */
    public Builder transactionId(@Nullable String transactionId) {
      this.transactionId = Input.fromNullable(transactionId);
      return this;
    }

    public Builder paymentId(@Nullable String paymentId) {
      this.paymentId = Input.fromNullable(paymentId);
      return this;
    }

    public Builder uniqueId(@Nullable String uniqueId) {
      this.uniqueId = Input.fromNullable(uniqueId);
      return this;
    }

    /**
     * A null Input is refused here at once instead of later in the constructor.
     */
    public Builder transactionIdInput(@NotNull Input<String> transactionId) {
      this.transactionId = Utils.checkNotNull(transactionId, "transactionId == null");
      return this;
    }

    public Builder paymentIdInput(@NotNull Input<String> paymentId) {
      this.paymentId = Utils.checkNotNull(paymentId, "paymentId == null");
      return this;
    }

    public Builder uniqueIdInput(@NotNull Input<String> uniqueId) {
      this.uniqueId = Utils.checkNotNull(uniqueId, "uniqueId == null");
      return this;
    }

    /**
     * The optional Inputs need no check here, because their setters never store null and they
     * start as absent.
     */
    public CreatePurchaseByThirdPartySDKMutation build() {
      Utils.checkNotNull(projectId, "projectId == null");
      Utils.checkNotNull(storeId, "storeId == null");
      Utils.checkNotNull(productId, "productId == null");
      Utils.checkNotNull(currency, "currency == null");
      return new CreatePurchaseByThirdPartySDKMutation(projectId, storeId, productId, currency, price, transactionId, paymentId, uniqueId);
    }
  }

  /**
   * Holds the values given to one mutation and presents them in two forms that must stay in step:
   * valueMap for map-based access and marshaller() for streaming.
   */
  public static final class Variables extends Operation.Variables {
    /**
     * A LinkedHashMap keeps the keys in insertion order, so the map lists variables in the same
     * order as the operation text. It is transient, so it is left out of Java serialization, while
     * the typed fields are kept.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    private final @NotNull String projectId;

    private final @NotNull String storeId;

    private final @NotNull String productId;

    private final @NotNull String currency;

    private final double price;

    private final Input<String> transactionId;

    private final Input<String> paymentId;

    private final Input<String> uniqueId;

    Variables(@NotNull String projectId, @NotNull String storeId, @NotNull String productId, @NotNull String currency, double price, Input<String> transactionId, Input<String> paymentId, Input<String> uniqueId) {
      this.projectId = projectId;
      this.storeId = storeId;
      this.productId = productId;
      this.currency = currency;
      this.price = price;
      this.transactionId = transactionId;
      this.paymentId = paymentId;
      this.uniqueId = uniqueId;
      this.valueMap.put("projectId", projectId);
      this.valueMap.put("storeId", storeId);
      this.valueMap.put("productId", productId);
      this.valueMap.put("currency", currency);
      this.valueMap.put("price", price);
      // An optional key is added only when its Input is defined. A defined Input holding null
      // still adds the key with a null value, whereas an absent one leaves the key out altogether;
      // for example, the default builder yields a five-key map.
      if (transactionId.defined) {
        this.valueMap.put("transactionId", transactionId.value);
      }
      if (paymentId.defined) {
        this.valueMap.put("paymentId", paymentId.value);
      }
      if (uniqueId.defined) {
        this.valueMap.put("uniqueId", uniqueId.value);
      }
    }

    public @NotNull String projectId() {
      return projectId;
    }

    public @NotNull String storeId() {
      return storeId;
    }

    public @NotNull String productId() {
      return productId;
    }

    public @NotNull String currency() {
      return currency;
    }

    public double price() {
      return price;
    }

    public Input<String> transactionId() {
      return transactionId;
    }

    public Input<String> paymentId() {
      return paymentId;
    }

    public Input<String> uniqueId() {
      return uniqueId;
    }

    @Override
    public Map<String, Object> valueMap() {
      // Callers get a read-only view, so the map built in the constructor cannot be changed from
      // outside.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      // The anonymous marshaller reads the enclosing fields each time it runs, so one instance can
      // be marshalled repeatedly. The required values are written unconditionally and price is
      // written as a double.
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          writer.writeString("projectId", projectId);
          writer.writeString("storeId", storeId);
          writer.writeString("productId", productId);
          writer.writeString("currency", currency);
          writer.writeDouble("price", price);
          // These checks match the ones in the constructor, so the written variables and valueMap
          // carry the same set of keys.
          if (transactionId.defined) {
            writer.writeString("transactionId", transactionId.value);
          }
          if (paymentId.defined) {
            writer.writeString("paymentId", paymentId.value);
          }
          if (uniqueId.defined) {
            writer.writeString("uniqueId", uniqueId.value);
          }
        }
      };
    }
  }

  public static class Data implements Operation.Data {
    /**
     * The one field descriptor maps each argument of the input object to the variable of the same
     * name by reference rather than by value; the true flag marks the whole result as optional,
     * which is why the field below may be null.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forObject("createPurchaseByThirdPartySDK", "createPurchaseByThirdPartySDK", new UnmodifiableMapBuilder<String, Object>(1)
          .put("input", new UnmodifiableMapBuilder<String, Object>(8)
            .put("projectId", new UnmodifiableMapBuilder<String, Object>(2)
              .put("kind", "Variable")
              .put("variableName", "projectId")
            .build())
            .put("storeId", new UnmodifiableMapBuilder<String, Object>(2)
              .put("kind", "Variable")
              .put("variableName", "storeId")
            .build())
            .put("productId", new UnmodifiableMapBuilder<String, Object>(2)
              .put("kind", "Variable")
              .put("variableName", "productId")
            .build())
            .put("currency", new UnmodifiableMapBuilder<String, Object>(2)
              .put("kind", "Variable")
              .put("variableName", "currency")
            .build())
            .put("price", new UnmodifiableMapBuilder<String, Object>(2)
              .put("kind", "Variable")
              .put("variableName", "price")
            .build())
            .put("transactionId", new UnmodifiableMapBuilder<String, Object>(2)
              .put("kind", "Variable")
              .put("variableName", "transactionId")
            .build())
            .put("paymentId", new UnmodifiableMapBuilder<String, Object>(2)
              .put("kind", "Variable")
              .put("variableName", "paymentId")
            .build())
            .put("uniqueId", new UnmodifiableMapBuilder<String, Object>(2)
              .put("kind", "Variable")
              .put("variableName", "uniqueId")
            .build())
          .build())
        .build(), true, Collections.<ResponseField.Condition>emptyList())
    };

    /**
     * Null when the reply carries no result object for the mutation.
     */
    final @Nullable CreatePurchaseByThirdPartySDK createPurchaseByThirdPartySDK;

    /**
     * These caches are filled lazily without locking. Two threads may both compute a value, but
     * they get the same result, and volatile makes each write visible to the other.
     */
    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public Data(@Nullable CreatePurchaseByThirdPartySDK createPurchaseByThirdPartySDK) {
      this.createPurchaseByThirdPartySDK = createPurchaseByThirdPartySDK;
    }

    public @Nullable CreatePurchaseByThirdPartySDK createPurchaseByThirdPartySDK() {
      return this.createPurchaseByThirdPartySDK;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // A missing result is written as null instead of calling a marshaller on it.
          writer.writeObject($responseFields[0], createPurchaseByThirdPartySDK != null ? createPurchaseByThirdPartySDK.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Data{"
          + "createPurchaseByThirdPartySDK=" + createPurchaseByThirdPartySDK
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
        return ((this.createPurchaseByThirdPartySDK == null) ? (that.createPurchaseByThirdPartySDK == null) : this.createPurchaseByThirdPartySDK.equals(that.createPurchaseByThirdPartySDK));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // A separate flag is kept because 0 is a valid hash code and so cannot mean "not computed".
      // Worked example: h starts at 1 and becomes 1000003 after the multiply; with a null field
      // the XOR adds 0, so the hash is 1000003.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= (createPurchaseByThirdPartySDK == null) ? 0 : createPurchaseByThirdPartySDK.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Data> {
      /**
       * One child mapper is made per Data.Mapper and reused for every object it reads.
       */
      final CreatePurchaseByThirdPartySDK.Mapper createPurchaseByThirdPartySDKFieldMapper = new CreatePurchaseByThirdPartySDK.Mapper();

      @Override
      public Data map(ResponseReader reader) {
        // The reader calls back into the child mapper only when the object is present, and the
        // mutation result is null otherwise.
        final CreatePurchaseByThirdPartySDK createPurchaseByThirdPartySDK = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<CreatePurchaseByThirdPartySDK>() {
          @Override
          public CreatePurchaseByThirdPartySDK read(ResponseReader reader) {
            return createPurchaseByThirdPartySDKFieldMapper.map(reader);
          }
        });
        return new Data(createPurchaseByThirdPartySDK);
      }
    }
  }

  public static class CreatePurchaseByThirdPartySDK {
    /**
     * The order of this array matters: the mapper and the marshaller reach __typename at index 0
     * and purchase at index 1 by position, so reordering it would make them read or write the
     * wrong field.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("purchase", "purchase", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull String __typename;

    final @Nullable Purchase purchase;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public CreatePurchaseByThirdPartySDK(@NotNull String __typename, @Nullable Purchase purchase) {
      // A reply without __typename fails here during mapping instead of producing an object with a
      // null type name.
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.purchase = purchase;
    }

    public @NotNull String __typename() {
      return this.__typename;
    }

    public @Nullable Purchase purchase() {
      return this.purchase;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // A null purchase is written as null, following the optional flag on its descriptor.
          writer.writeObject($responseFields[1], purchase != null ? purchase.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "CreatePurchaseByThirdPartySDK{"
          + "__typename=" + __typename + ", "
          + "purchase=" + purchase
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof CreatePurchaseByThirdPartySDK) {
        CreatePurchaseByThirdPartySDK that = (CreatePurchaseByThirdPartySDK) o;
        // __typename is compared directly because the constructor guarantees it is non-null, while
        // purchase needs a null-safe comparison.
        return this.__typename.equals(that.__typename)
         && ((this.purchase == null) ? (that.purchase == null) : this.purchase.equals(that.purchase));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Each field is folded in as multiply-then-XOR, and int overflow simply wraps. With a null
      // purchase the result is (1000003 ^ typenameHash) * 1000003, and the final XOR with 0 leaves
      // it unchanged.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= (purchase == null) ? 0 : purchase.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<CreatePurchaseByThirdPartySDK> {
      final Purchase.Mapper purchaseFieldMapper = new Purchase.Mapper();

      @Override
      public CreatePurchaseByThirdPartySDK map(ResponseReader reader) {
        // Fields are read in descriptor order; the Purchase object is then read through the reused
        // child mapper.
        final String __typename = reader.readString($responseFields[0]);
        final Purchase purchase = reader.readObject($responseFields[1], new ResponseReader.ObjectReader<Purchase>() {
          @Override
          public Purchase read(ResponseReader reader) {
            return purchaseFieldMapper.map(reader);
          }
        });
        return new CreatePurchaseByThirdPartySDK(__typename, purchase);
      }
    }
  }

  public static class Purchase {
    /**
     * id is declared as a non-null custom ID scalar, so it is read and written through the
     * custom-type path, although it is held here as a String.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("id", "id", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull String __typename;

    final @NotNull String id;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public Purchase(@NotNull String __typename, @NotNull String id) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      // Both values are required, so a reply missing the purchase id makes mapping fail here
      // instead of yielding a Purchase with no id.
      this.id = Utils.checkNotNull(id, "id == null");
    }

    public @NotNull String __typename() {
      return this.__typename;
    }

    public @NotNull String id() {
      return this.id;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // The cast depends on index 1 having been built with forCustomType above.
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], id);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Purchase{"
          + "__typename=" + __typename + ", "
          + "id=" + id
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Purchase) {
        Purchase that = (Purchase) o;
        return this.__typename.equals(that.__typename)
         && this.id.equals(that.id);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // The same multiply-XOR fold as the other classes, over __typename and then id, memoized
      // once.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= id.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Purchase> {
      @Override
      public Purchase map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // The custom-type read uses the same descriptor and cast as the marshaller, so reading and
        // writing treat id the same way.
        final String id = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
        return new Purchase(__typename, id);
      }
    }
  }
}
