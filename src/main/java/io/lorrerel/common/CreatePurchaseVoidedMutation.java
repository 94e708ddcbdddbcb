/*
 * Records a purchase made to replace a voided (refunded) one; answers the purchase's id.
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
 * Implements the client's mutation contract, using Data as both the raw and the wrapped result
 * type. Each instance holds one Variables object, built in the constructor and never replaced.
 * responseFieldMapper() returns a Data.Mapper that reads the server reply into Data, then
 * CreatePurchaseVoided, then Purchase, in that nesting.
 */
public final class CreatePurchaseVoidedMutation implements Mutation<CreatePurchaseVoidedMutation.Data, CreatePurchaseVoidedMutation.Data, CreatePurchaseVoidedMutation.Variables> {
  /**
   * The variable names declared here must match the keys written by Variables.valueMap() and
   * Variables.marshaller(). The selection set must match the fields read by the three Mapper
   * classes, or values go missing or reading fails. country and userdata are the only variables
   * without "!", which is why Variables carries exactly those two as Input.
   */
  public static final String OPERATION_DEFINITION = "mutation createPurchaseVoided($projectId: String!, $voidedId: ID!, $orderId: String!, $receipt: String!, $signature: String!, $itemId: String!, $storeId: String!, $country: String, $paymentId: String!, $currency: String!, $price: Float!, $userdata: String) {\n"
      + "  createPurchaseVoided(input: {projectId: $projectId, voidedId: $voidedId, orderId: $orderId, receipt: $receipt, signature: $signature, itemId: $itemId, storeId: $storeId, country: $country, paymentId: $paymentId, currency: $currency, price: $price, userdata: $userdata}) {\n"
      + "    __typename\n"
      + "    purchase {\n"
      + "      __typename\n"
      + "      id\n"
      + "    }\n"
      + "  }\n"
      + "}";

  public static final String QUERY_DOCUMENT = OPERATION_DEFINITION;

  /**
   * Fixed value returned by operationId(). Nothing in this class derives it from
   * OPERATION_DEFINITION, so editing the definition does not change this value.
   */
  public static final String OPERATION_ID = "864140f30c3c4a0fbd7d2ac2cd1aa547f09e3877193c59a6bbaed8bdaf84ce0e";

  /**
   * Returned by name(). The string matches the operation name written after "mutation" in
   * OPERATION_DEFINITION.
   */
  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override public String name() {
      return "createPurchaseVoided";
    }
  };

  private final CreatePurchaseVoidedMutation.Variables variables;

  /**
   * Every reference argument must be non-null, including the two Input wrappers; an optional value
   * is expressed inside its wrapper, never by passing null. price is a primitive double and is
   * taken as is, so 0.0 or a negative amount passes through unchecked.
   */
  public CreatePurchaseVoidedMutation(@NotNull String projectId, @NotNull String voidedId, @NotNull String orderId, @NotNull String receipt, @NotNull String signature, @NotNull String itemId, @NotNull String storeId, @NotNull Input<String> country, @NotNull String paymentId, @NotNull String currency, double price, @NotNull Input<String> userdata) {
    Utils.checkNotNull(projectId, "projectId == null");
    Utils.checkNotNull(voidedId, "voidedId == null");
    Utils.checkNotNull(orderId, "orderId == null");
    Utils.checkNotNull(receipt, "receipt == null");
    Utils.checkNotNull(signature, "signature == null");
    Utils.checkNotNull(itemId, "itemId == null");
    Utils.checkNotNull(storeId, "storeId == null");
    Utils.checkNotNull(country, "country == null");
    Utils.checkNotNull(paymentId, "paymentId == null");
    Utils.checkNotNull(currency, "currency == null");
    Utils.checkNotNull(userdata, "userdata == null");
    // The checked values go into one Variables object that no method of this class replaces or
    // changes, so the mutation's arguments are fixed from here on.
    variables = new CreatePurchaseVoidedMutation.Variables(projectId, voidedId, orderId, receipt, signature, itemId, storeId, country, paymentId, currency, price, userdata);
  }

  @Override
  public CreatePurchaseVoidedMutation.Variables variables() {
    return variables;
  }

  @Override
  public ResponseFieldMapper<CreatePurchaseVoidedMutation.Data> responseFieldMapper() {
    // A new mapper on each call. It holds only its child mappers, so instances carry nothing over
    // from one reply to the next.
    return new CreatePurchaseVoidedMutation.Data.Mapper();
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
  public CreatePurchaseVoidedMutation.Data wrapData(CreatePurchaseVoidedMutation.Data data) {
    // No conversion step: the wrapped result is the same Data object that was passed in.
    return data;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Collects arguments one setter at a time. The required fields start as null, and price starts
   * as 0.0. Nothing is checked until build(), so a missing setter call surfaces there as a
   * NullPointerException from Utils.checkNotNull.
   */
  public static final class Builder {
    private @NotNull String projectId;

    private @NotNull String voidedId;

    private @NotNull String orderId;

    private @NotNull String receipt;

    private @NotNull String signature;

    private @NotNull String itemId;

    private @NotNull String storeId;

    /**
     * Starts absent, so an unset country is left out of both the variables map and the marshalled
     * input instead of being sent as null.
     */
    private @NotNull Input<String> country = Input.absent();

    private @NotNull String paymentId;

    private @NotNull String currency;

    /**
     * build() does not check this field, so if price(...) is never called the mutation is sent
     * with 0.0.
     */
    private double price;

    private @NotNull Input<String> userdata = Input.absent();

    Builder() {
    }

    public Builder projectId(@NotNull String projectId) {
      this.projectId = projectId;
      return this;
    }

    public Builder voidedId(@NotNull String voidedId) {
      this.voidedId = voidedId;
      return this;
    }

    public Builder orderId(@NotNull String orderId) {
      this.orderId = orderId;
      return this;
    }

    public Builder receipt(@NotNull String receipt) {
      this.receipt = receipt;
      return this;
    }

    public Builder signature(@NotNull String signature) {
      this.signature = signature;
      return this;
    }

    public Builder itemId(@NotNull String itemId) {
      this.itemId = itemId;
      return this;
    }

    public Builder storeId(@NotNull String storeId) {
      this.storeId = storeId;
      return this;
    }

    /**
     * Input.fromNullable marks the value as supplied even when it is null. So country(null) sends
     * an explicit null, while never calling a country setter leaves the field out.
     * countryInput(Input.absent()) switches back to leaving it out.
     */
    public Builder country(@Nullable String country) {
      this.country = Input.fromNullable(country);
      return this;
    }

    public Builder paymentId(@NotNull String paymentId) {
      this.paymentId = paymentId;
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
     * Same presence rule as country(): userdata(null) sends an explicit null, while leaving the
     * setter uncalled omits the key.
     */
    public Builder userdata(@Nullable String userdata) {
      this.userdata = Input.fromNullable(userdata);
      return this;
    }

    /**
     * Sets presence directly through the Input wrapper. The wrapper itself is checked right away,
     * unlike the plain setters, whose checks wait for build().
     */
    public Builder countryInput(@NotNull Input<String> country) {
      this.country = Utils.checkNotNull(country, "country == null");
      return this;
    }

    public Builder userdataInput(@NotNull Input<String> userdata) {
      this.userdata = Utils.checkNotNull(userdata, "userdata == null");
      return this;
    }

    /**
     * The nine required strings are checked here so that a missing one fails before construction.
     * country and userdata are not checked: they start as Input.absent(), and the builder only
     * replaces them with fromNullable results or null-checked Inputs. The constructor then repeats
     * every check.
     */
    public CreatePurchaseVoidedMutation build() {
      Utils.checkNotNull(projectId, "projectId == null");
      Utils.checkNotNull(voidedId, "voidedId == null");
      Utils.checkNotNull(orderId, "orderId == null");
      Utils.checkNotNull(receipt, "receipt == null");
      Utils.checkNotNull(signature, "signature == null");
      Utils.checkNotNull(itemId, "itemId == null");
      Utils.checkNotNull(storeId, "storeId == null");
      Utils.checkNotNull(paymentId, "paymentId == null");
      Utils.checkNotNull(currency, "currency == null");
      return new CreatePurchaseVoidedMutation(projectId, voidedId, orderId, receipt, signature, itemId, storeId, country, paymentId, currency, price, userdata);
    }
  }

  /**
   * Holds the arguments in two forms: typed fields for the getters and marshaller(), and an
   * insertion-ordered map for valueMap(). Both are filled once in the constructor and never change
   * afterwards.
   */
  public static final class Variables extends Operation.Variables {
    /**
     * The LinkedHashMap keeps keys in the order they are put, which follows the variable order in
     * OPERATION_DEFINITION. As a transient field it is skipped by Java serialization.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    private final @NotNull String projectId;

    private final @NotNull String voidedId;

    private final @NotNull String orderId;

    private final @NotNull String receipt;

    private final @NotNull String signature;

    private final @NotNull String itemId;

    private final @NotNull String storeId;

    private final Input<String> country;

    private final @NotNull String paymentId;

    private final @NotNull String currency;

    private final double price;

    private final Input<String> userdata;

    /**
     * Package-private, so code outside this package obtains it through the mutation's constructor,
     * which has already rejected nulls.
     */
    Variables(@NotNull String projectId, @NotNull String voidedId, @NotNull String orderId, @NotNull String receipt, @NotNull String signature, @NotNull String itemId, @NotNull String storeId, Input<String> country, @NotNull String paymentId, @NotNull String currency, double price, Input<String> userdata) {
      this.projectId = projectId;
      this.voidedId = voidedId;
      this.orderId = orderId;
      this.receipt = receipt;
      this.signature = signature;
      this.itemId = itemId;
      this.storeId = storeId;
      this.country = country;
      this.paymentId = paymentId;
      this.currency = currency;
      this.price = price;
      this.userdata = userdata;
      this.valueMap.put("projectId", projectId);
      this.valueMap.put("voidedId", voidedId);
      this.valueMap.put("orderId", orderId);
      this.valueMap.put("receipt", receipt);
      this.valueMap.put("signature", signature);
      this.valueMap.put("itemId", itemId);
      this.valueMap.put("storeId", storeId);
      // An absent Input adds no key, so the map has 10 entries when neither optional value is
      // supplied and 12 when both are. A defined null adds the key with a null value.
      if (country.defined) {
        this.valueMap.put("country", country.value);
      }
      this.valueMap.put("paymentId", paymentId);
      this.valueMap.put("currency", currency);
      // The primitive price is autoboxed to a Double when stored in the map.
      this.valueMap.put("price", price);
      if (userdata.defined) {
        this.valueMap.put("userdata", userdata.value);
      }
    }

    public @NotNull String projectId() {
      return projectId;
    }

    public @NotNull String voidedId() {
      return voidedId;
    }

    public @NotNull String orderId() {
      return orderId;
    }

    public @NotNull String receipt() {
      return receipt;
    }

    public @NotNull String signature() {
      return signature;
    }

    public @NotNull String itemId() {
      return itemId;
    }

    public @NotNull String storeId() {
      return storeId;
    }

    public Input<String> country() {
      return country;
    }

    public @NotNull String paymentId() {
      return paymentId;
    }

    public @NotNull String currency() {
      return currency;
    }

    public double price() {
      return price;
    }

    public Input<String> userdata() {
      return userdata;
    }

    @Override
    public Map<String, Object> valueMap() {
      // Read-only view over the internal map: callers cannot add, change or remove variables
      // through it.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          writer.writeString("projectId", projectId);
          // voidedId is declared ID! in the operation, so it is written with CustomType.ID rather
          // than writeString. Every other required identifier here is String!.
          writer.writeCustom("voidedId", CustomType.ID, voidedId);
          writer.writeString("orderId", orderId);
          writer.writeString("receipt", receipt);
          writer.writeString("signature", signature);
          writer.writeString("itemId", itemId);
          writer.writeString("storeId", storeId);
          // Follows the same presence rule as the variables map: absent inputs are skipped, and
          // defined ones are written even when their value is null.
          if (country.defined) {
            writer.writeString("country", country.value);
          }
          writer.writeString("paymentId", paymentId);
          writer.writeString("currency", currency);
          writer.writeDouble("price", price);
          if (userdata.defined) {
            writer.writeString("userdata", userdata.value);
          }
        }
      };
    }
  }

  /**
   * Top-level result holding the single createPurchaseVoided field. That field is declared
   * optional, so a reply without it yields a Data whose field is null rather than an error.
   */
  public static class Data implements Operation.Data {
    /**
     * Describes the one response field together with its arguments. The nested "input" map lists
     * all twelve variables, each marked kind "Variable" so its value is taken from the variable of
     * that name, not from a literal. The true flag marks the field as optional.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forObject("createPurchaseVoided", "createPurchaseVoided", new UnmodifiableMapBuilder<String, Object>(1)
          .put("input", new UnmodifiableMapBuilder<String, Object>(12)
            .put("projectId", new UnmodifiableMapBuilder<String, Object>(2)
              .put("kind", "Variable")
              .put("variableName", "projectId")
            .build())
            .put("voidedId", new UnmodifiableMapBuilder<String, Object>(2)
              .put("kind", "Variable")
              .put("variableName", "voidedId")
            .build())
            .put("orderId", new UnmodifiableMapBuilder<String, Object>(2)
              .put("kind", "Variable")
              .put("variableName", "orderId")
            .build())
            .put("receipt", new UnmodifiableMapBuilder<String, Object>(2)
              .put("kind", "Variable")
              .put("variableName", "receipt")
            .build())
            .put("signature", new UnmodifiableMapBuilder<String, Object>(2)
              .put("kind", "Variable")
              .put("variableName", "signature")
            .build())
            .put("itemId", new UnmodifiableMapBuilder<String, Object>(2)
              .put("kind", "Variable")
              .put("variableName", "itemId")
            .build())
            .put("storeId", new UnmodifiableMapBuilder<String, Object>(2)
              .put("kind", "Variable")
              .put("variableName", "storeId")
            .build())
            .put("country", new UnmodifiableMapBuilder<String, Object>(2)
              .put("kind", "Variable")
              .put("variableName", "country")
            .build())
            .put("paymentId", new UnmodifiableMapBuilder<String, Object>(2)
              .put("kind", "Variable")
              .put("variableName", "paymentId")
            .build())
            .put("currency", new UnmodifiableMapBuilder<String, Object>(2)
              .put("kind", "Variable")
              .put("variableName", "currency")
            .build())
            .put("price", new UnmodifiableMapBuilder<String, Object>(2)
              .put("kind", "Variable")
              .put("variableName", "price")
            .build())
            .put("userdata", new UnmodifiableMapBuilder<String, Object>(2)
              .put("kind", "Variable")
              .put("variableName", "userdata")
            .build())
          .build())
        .build(), true, Collections.<ResponseField.Condition>emptyList())
    };

    final @Nullable CreatePurchaseVoided createPurchaseVoided;

    /**
     * Caches for toString() and hashCode(). They are built only from final fields of immutable
     * nested objects, so a cached value never goes stale.
     */
    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public Data(@Nullable CreatePurchaseVoided createPurchaseVoided) {
      this.createPurchaseVoided = createPurchaseVoided;
    }

    public @Nullable CreatePurchaseVoided createPurchaseVoided() {
      return this.createPurchaseVoided;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // A null result is written as a null object, so no marshaller is requested from a
          // missing value.
          writer.writeObject($responseFields[0], createPurchaseVoided != null ? createPurchaseVoided.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      // Two threads may both find the cache empty and each build the string. They produce equal
      // strings, and the volatile write publishes whichever one is stored.
      if ($toString == null) {
        $toString = "Data{"
          + "createPurchaseVoided=" + createPurchaseVoided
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
        return ((this.createPurchaseVoided == null) ? (that.createPurchaseVoided == null) : this.createPurchaseVoided.equals(that.createPurchaseVoided));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Example: with a null result, h = (1 * 1000003) ^ 0 = 1000003. $hashCode is written before
      // the volatile flag, so a thread that sees the flag set also sees the stored hash.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= (createPurchaseVoided == null) ? 0 : createPurchaseVoided.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Data> {
      /**
       * Built once per Data.Mapper and reused on every map() call. It keeps no state between
       * calls.
       */
      final CreatePurchaseVoided.Mapper createPurchaseVoidedFieldMapper = new CreatePurchaseVoided.Mapper();

      @Override
      public Data map(ResponseReader reader) {
        // Reads the object described by $responseFields[0]. The anonymous ObjectReader passes the
        // nested reader on to the child mapper, which builds the CreatePurchaseVoided.
        final CreatePurchaseVoided createPurchaseVoided = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<CreatePurchaseVoided>() {
          @Override
          public CreatePurchaseVoided read(ResponseReader reader) {
            return createPurchaseVoidedFieldMapper.map(reader);
          }
        });
        return new Data(createPurchaseVoided);
      }
    }
  }

  /**
   * Payload returned by the mutation: the server-reported type name plus an optional purchase.
   */
  public static class CreatePurchaseVoided {
    /**
     * Both the marshaller and the mapper address these entries by index 0 and 1, so adding or
     * reordering entries means changing both. __typename is marked required (false) and purchase
     * optional (true).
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

    public CreatePurchaseVoided(@NotNull String __typename, @Nullable Purchase purchase) {
      // Rejects a missing type name, so the mapper throws when the reply lacks __typename.
      // purchase may stay null.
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
          // A null purchase is written as a null object instead of calling a marshaller on it.
          writer.writeObject($responseFields[1], purchase != null ? purchase.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "CreatePurchaseVoided{"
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
      if (o instanceof CreatePurchaseVoided) {
        CreatePurchaseVoided that = (CreatePurchaseVoided) o;
        // Two payloads are equal only when their type names match and their purchases are both
        // null or equal.
        return this.__typename.equals(that.__typename)
         && ((this.purchase == null) ? (that.purchase == null) : this.purchase.equals(that.purchase));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Example: h = ((1 * 1000003) ^ typenameHash) * 1000003 ^ purchaseHash, with int arithmetic
      // wrapping on overflow. A null purchase contributes 0.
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

    public static final class Mapper implements ResponseFieldMapper<CreatePurchaseVoided> {
      final Purchase.Mapper purchaseFieldMapper = new Purchase.Mapper();

      @Override
      public CreatePurchaseVoided map(ResponseReader reader) {
        // Fields are read in descriptor order: the type name first, then the nested purchase
        // through the reused Purchase.Mapper.
        final String __typename = reader.readString($responseFields[0]);
        final Purchase purchase = reader.readObject($responseFields[1], new ResponseReader.ObjectReader<Purchase>() {
          @Override
          public Purchase read(ResponseReader reader) {
            return purchaseFieldMapper.map(reader);
          }
        });
        return new CreatePurchaseVoided(__typename, purchase);
      }
    }
  }

  /**
   * Purchase as returned by the server: its type name and its id, both required.
   */
  public static class Purchase {
    /**
     * id is built with forCustomType and CustomType.ID. The marshaller and mapper depend on that,
     * because they cast entry 1 to ResponseField.CustomTypeField.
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
      // A missing id is rejected here, so a reply without one fails in Purchase.Mapper instead of
      // producing a Purchase with no id.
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
          // The cast holds only while $responseFields[1] is built with forCustomType. Any other
          // kind of entry there would make this cast fail at run time.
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
        // __typename is compared too, so two purchases with the same id but different reported
        // types are not equal.
        return this.__typename.equals(that.__typename)
         && this.id.equals(that.id);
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
        // Combines the two hashes the same way as the other result classes: multiply by 1000003,
        // then XOR in the next field's hash.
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
        // The id comes back as a String converted through the ID custom type. A missing id reaches
        // the constructor as null and is rejected there.
        final String id = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
        return new Purchase(__typename, id);
      }
    }
  }
}
