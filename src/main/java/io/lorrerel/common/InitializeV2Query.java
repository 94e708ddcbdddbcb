/*
 * Defines one GraphQL query for the Apollo runtime, together with a typed, immutable model of its
 * response. A caller supplies projectId and storeId, either through the constructor or through
 * Builder. They become a Variables object, whose marshaller writes them next to the query text and
 * the operation id. When a response arrives, responseFieldMapper() returns a Data.Mapper that
 * walks the tree top-down: each nested type's Mapper reads that type's fields through its static
 * $responseFields table, then passes the values positionally to the type's constructor. Every
 * response type can write itself back through marshaller() in the same field order, and it caches
 * its toString and hashCode in volatile fields.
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
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Of the three type parameters, the response data and the wrapped data are both Data, which is why
 * wrapData can pass its argument straight through. The third parameter is the nested Variables
 * class, built once per instance in the constructor.
 */
public final class InitializeV2Query implements Query<InitializeV2Query.Data, InitializeV2Query.Data, InitializeV2Query.Variables> {
  /**
   * Query text for the request. Every field selected here has to line up, by name, with an entry
   * in the $responseFields table of the matching nested type, because the mappers look values up
   * by those names. If a field is added here but not to a table and constructor, it is never read;
   * if it is added to a table only, a mapper asks for a key the response does not contain. The two
   * String! variables are filled from Variables.
   */
  public static final String OPERATION_DEFINITION = "query InitializeV2($projectId: String!, $storeId: String!) {\n"
      + "  initializeV2(projectId: $projectId, storeId: $storeId) {\n"
      + "    __typename\n"
      + "    platform\n"
      + "    country\n"
      + "    language\n"
      + "    remote_ip\n"
      + "    sendbox\n"
      + "    project {\n"
      + "      __typename\n"
      + "      app_id {\n"
      + "        __typename\n"
      + "        google\n"
      + "        one\n"
      + "        galaxy\n"
      + "      }\n"
      + "      public_key {\n"
      + "        __typename\n"
      + "        google\n"
      + "        one\n"
      + "      }\n"
      + "      ncp {\n"
      + "        __typename\n"
      + "        objectstorage_access_key\n"
      + "        sens_push_service_id\n"
      + "      }\n"
      + "      hash_key\n"
      + "    }\n"
      + "    maintenance {\n"
      + "      __typename\n"
      + "      store {\n"
      + "        __typename\n"
      + "        google\n"
      + "        one\n"
      + "        galaxy\n"
      + "      }\n"
      + "      store_id\n"
      + "      message {\n"
      + "        __typename\n"
      + "        default\n"
      + "        lang\n"
      + "        value\n"
      + "      }\n"
      + "      url\n"
      + "      startedAt\n"
      + "      endedAt\n"
      + "    }\n"
      + "    update {\n"
      + "      __typename\n"
      + "      store_id\n"
      + "      version\n"
      + "      version_code\n"
      + "      is_force\n"
      + "      project_id {\n"
      + "        __typename\n"
      + "        app_id {\n"
      + "          __typename\n"
      + "          google\n"
      + "          one\n"
      + "          galaxy\n"
      + "        }\n"
      + "      }\n"
      + "    }\n"
      + "    itemlist {\n"
      + "      __typename\n"
      + "      google {\n"
      + "        __typename\n"
      + "        store_item_id\n"
      + "      }\n"
      + "      one {\n"
      + "        __typename\n"
      + "        store_item_id\n"
      + "      }\n"
      + "      galaxy {\n"
      + "        __typename\n"
      + "        store_item_id\n"
      + "      }\n"
      + "    }\n"
      + "    config {\n"
      + "      __typename\n"
      + "      key\n"
      + "      value\n"
      + "    }\n"
      + "  }\n"
      + "}";

  /**
   * Holds the same text as OPERATION_DEFINITION with nothing appended, so queryDocument() returns
   * exactly the query above.
   */
  public static final String QUERY_DOCUMENT = OPERATION_DEFINITION;

  /**
   * One shared anonymous instance that name() hands out on every call. It always reports
   * "InitializeV2", the same name the query text declares after the query keyword.
   */
  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "InitializeV2";
    }
  };

  /**
   * Fixed identifier that operationId() returns unchanged. It does not depend on the variables, so
   * every instance of this query reports the same value whatever ids it carries.
   */
  public static final String OPERATION_ID = "03ca11f83b3026f4647797af3c8cf0f89851642e29cacd7016579ca8c902e435";

  /**
   * Set once in the constructor and never replaced, so an instance always sends the id pair it was
   * created with. A different pair needs a new query object.
   */
  private final InitializeV2Query.Variables variables;

  /**
   * Both ids are required by the String! declarations in the query text. A null is rejected here,
   * before any Variables object is made, so the Variables built by this constructor never holds a
   * null id.
   */
  public InitializeV2Query(@NotNull String projectId, @NotNull String storeId) {
    Utils.checkNotNull(projectId, "projectId == null");
    Utils.checkNotNull(storeId, "storeId == null");
    // The ids go into the package-private Variables constructor, which stores them twice: as
    // fields for the marshaller and as entries of its value map.
    variables = new InitializeV2Query.Variables(projectId, storeId);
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
  public InitializeV2Query.Variables variables() {
    return variables;
  }

  @Override
  public ResponseFieldMapper<InitializeV2Query.Data> responseFieldMapper() {
    // Each call makes a new mapper, which creates its own nested field mappers. Separate parses
    // therefore share no mapper objects.
    return new InitializeV2Query.Data.Mapper();
  }

  @Override
  public InitializeV2Query.Data wrapData(InitializeV2Query.Data data) {
    // Data is both the parsed and the wrapped type here, so the object comes back unchanged with
    // no copy or conversion.
    return data;
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  /**
   * Alternative to the two-argument constructor when the ids are set step by step. The checks
   * happen in Builder.build, not in this factory.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Mutable, unsynchronized holder for the two ids. The setters can be called in any order and
   * repeatedly, and the last value wins. Nothing is validated until build(), which may be called
   * more than once and yields a new, independent query each time.
   */
  public static final class Builder {
    /**
     * Null until projectId(...) is called. build() rejects it if it is still unset, or if it was
     * set to null explicitly.
     */
    @NotNull
    private String projectId;

    /**
     * Null until storeId(...) is called. It is checked in build() under the same rule as
     * projectId.
     */
    @NotNull
    private String storeId;

    /**
     * Package-private, so code outside this package gets a builder only through
     * InitializeV2Query.builder().
     */
    Builder() {
    }

    /**
     * Returns this so that calls can be chained, for example
     * builder().projectId(p).storeId(s).build(). The value is not checked here, so a null only
     * fails later, in build().
     */
    public Builder projectId(@NotNull String projectId) {
      this.projectId = projectId;
      return this;
    }

    /**
     * Same pattern as projectId: it stores the value unchecked and returns the builder for
     * chaining.
     */
    public Builder storeId(@NotNull String storeId) {
      this.storeId = storeId;
      return this;
    }

    /**
     * Repeats the constructor's null checks so that a missing id fails in build() with a message
     * naming the field. The constructor then checks again and wraps both values in a fresh
     * Variables object.
     */
    public InitializeV2Query build() {
      Utils.checkNotNull(projectId, "projectId == null");
      Utils.checkNotNull(storeId, "storeId == null");
      return new InitializeV2Query(projectId, storeId);
    }
  }

  /**
   * Keeps the operation's two input values in two forms. The named final fields feed the request
   * marshaller, and an insertion-ordered map feeds valueMap(). The two forms are filled from the
   * same constructor arguments, so they always hold the same pair.
   */
  public static final class Variables extends Operation.Variables {
    @NotNull
    private final String projectId;

    @NotNull
    private final String storeId;

    /**
     * LinkedHashMap keeps insertion order, so valueMap() always lists projectId first and storeId
     * second. The field is marked transient, so default Java serialization would skip this derived
     * copy.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    /**
     * Fills the fields and the map from the same arguments. The map keys here and the names
     * written by marshaller() are separate string literals, so renaming a variable means changing
     * both places as well as the query text.
     */
    Variables(@NotNull String projectId, @NotNull String storeId) {
      this.projectId = projectId;
      this.storeId = storeId;
      this.valueMap.put("projectId", projectId);
      this.valueMap.put("storeId", storeId);
    }

    @NotNull
    public String projectId() {
      return projectId;
    }

    @NotNull
    public String storeId() {
      return storeId;
    }

    /**
     * Returns a read-only view over the live map. Callers can iterate the two entries, but put or
     * remove on the view throws UnsupportedOperationException.
     */
    @Override
    public Map<String, Object> valueMap() {
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      // Each call returns a new marshaller over the final fields, so it writes the same two string
      // inputs however often it runs. The names it uses, "projectId" and "storeId", match the
      // $projectId and $storeId variables in the query text.
      return new InputFieldMarshaller() {
        @Override public void marshal(InputFieldWriter writer) throws IOException {
          writer.writeString("projectId", projectId);
          writer.writeString("storeId", storeId);
        }
      };
    }
  }

  /**
   * Root of the response. It holds a single optional field, the initializeV2 object, which is null
   * when the response carries none. Data.Mapper builds it, and marshaller() writes it back.
   */
  public static class Data implements Operation.Data {
    /**
     * The root field carries arguments. Each one is a small map whose "kind" of "Variable" and
     * whose "variableName" tell Apollo to substitute the named operation variable, so projectId
     * and storeId flow from Variables into the initializeV2 call. The true flag marks the field as
     * optional, matching the nullable initializeV2 field below.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forObject("initializeV2", "initializeV2", new UnmodifiableMapBuilder<String, Object>(2)
        .put("projectId", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "projectId")
        .build())
        .put("storeId", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "storeId")
        .build())
      .build(), true, Collections.<ResponseField.Condition>emptyList())
    };

    @Nullable
    final InitializeV2Query.InitializeV2 initializeV2;

    /**
     * Lazily filled caches for toString and hashCode. Because they are volatile, a value stored by
     * one thread is visible to others. Two threads may both compute it the first time, but from
     * the same final field, so they store equal results.
     */
    private volatile String $toString;

    private volatile int $hashCode;

    /**
     * Kept separate from $hashCode so that a computed hash of 0 is not mistaken for "not yet
     * computed", which would make hashCode recompute on every call.
     */
    private volatile boolean $hashCodeMemoized;

    public Data(@Nullable InitializeV2Query.InitializeV2 initializeV2) {
      this.initializeV2 = initializeV2;
    }

    @Nullable
    public InitializeV2Query.InitializeV2 initializeV2() {
      return this.initializeV2;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // When initializeV2 is null, a null marshaller is passed for the field. Otherwise the
          // nested object's own marshaller writes its eleven fields beneath this one.
          writer.writeObject($responseFields[0], initializeV2 != null ? initializeV2.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      // The string is built once, and it embeds initializeV2's own toString, which is also cached.
      // Logging a large response repeatedly therefore does not rebuild the nested text.
      if ($toString == null) {
        $toString = "Data{"
          + "initializeV2=" + initializeV2
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      // Identity short-circuit. Otherwise equality rests only on initializeV2, compared
      // null-safely, so two responses parsed separately from the same data compare equal.
      if (o == this) {
        return true;
      }
      if (o instanceof InitializeV2Query.Data) {
        InitializeV2Query.Data that = (InitializeV2Query.Data) o;
        return ((this.initializeV2 == null) ? (that.initializeV2 == null) : this.initializeV2.equals(that.initializeV2));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Worked example: with initializeV2 null, h becomes 1 * 1000003 = 1000003, and xor with 0
      // leaves it at 1000003. The hash is stored before the flag is set, so a thread that sees the
      // volatile flag as true also sees the stored hash.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= (initializeV2 == null) ? 0 : initializeV2.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Mapper for the root. It owns one InitializeV2 mapper, created together with it and reused
     * each time map is called on this instance.
     */
    public static final class Mapper implements ResponseFieldMapper<InitializeV2Query.Data> {
      final InitializeV2Query.InitializeV2.Mapper initializeV2FieldMapper = new InitializeV2Query.InitializeV2.Mapper();

      @Override
      public InitializeV2Query.Data map(ResponseReader reader) {
        // The anonymous callback receives a reader for the nested "initializeV2" object and hands
        // it to the shared field mapper. The result, which may be null, goes directly into the
        // Data constructor.
        final InitializeV2Query.InitializeV2 initializeV2 = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<InitializeV2Query.InitializeV2>() {
          @Override
          public InitializeV2Query.InitializeV2 read(ResponseReader reader) {
            return initializeV2FieldMapper.map(reader);
          }
        });
        return new InitializeV2Query.Data(initializeV2);
      }
    }
  }

  /**
   * Main payload of the response. Only __typename is required; the other ten fields can each be
   * null independently, so callers have to null-check every accessor. Four of the fields are
   * nested objects and config is a list of Config objects.
   */
  public static class InitializeV2 {
    /**
     * Indexes 0 to 10 of this table are used directly by marshaller() and Mapper.map below.
     * Inserting an entry shifts every later index, so both methods must change with it. The read
     * types follow the factory used: sendbox is read as a Boolean, config as a list, and four
     * fields as nested objects.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("platform", "platform", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("country", "country", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("language", "language", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("remote_ip", "remote_ip", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forBoolean("sendbox", "sendbox", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("project", "project", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("maintenance", "maintenance", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("update", "update", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("itemlist", "itemlist", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("config", "config", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    @NotNull
    final String __typename;

    @Nullable
    final String platform;

    @Nullable
    final String country;

    @Nullable
    final String language;

    @Nullable
    final String remote_ip;

    @Nullable
    final Boolean sendbox;

    @Nullable
    final InitializeV2Query.Project project;

    @Nullable
    final InitializeV2Query.Maintenance maintenance;

    @Nullable
    final InitializeV2Query.Update update;

    @Nullable
    final InitializeV2Query.Itemlist itemlist;

    @Nullable
    final List<InitializeV2Query.Config> config;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    /**
     * Only __typename is checked. Every other argument, including the config list reference, is
     * stored as given.
     */
    public InitializeV2(@NotNull String __typename, @Nullable String platform, @Nullable String country,
        @Nullable String language, @Nullable String remote_ip, @Nullable Boolean sendbox,
        @Nullable InitializeV2Query.Project project, @Nullable InitializeV2Query.Maintenance maintenance,
        @Nullable InitializeV2Query.Update update, @Nullable InitializeV2Query.Itemlist itemlist,
        @Nullable List<InitializeV2Query.Config> config) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.platform = platform;
      this.country = country;
      this.language = language;
      this.remote_ip = remote_ip;
      this.sendbox = sendbox;
      this.project = project;
      this.maintenance = maintenance;
      this.update = update;
      this.itemlist = itemlist;
      this.config = config;
    }

    @NotNull
    public String __typename() {
      return this.__typename;
    }

    @Nullable
    public String platform() {
      return this.platform;
    }

    @Nullable
    public String country() {
      return this.country;
    }

    @Nullable
    public String language() {
      return this.language;
    }

    @Nullable
    public String remote_ip() {
      return this.remote_ip;
    }

    @Nullable
    public Boolean sendbox() {
      return this.sendbox;
    }

    @Nullable
    public InitializeV2Query.Project project() {
      return this.project;
    }

    @Nullable
    public InitializeV2Query.Maintenance maintenance() {
      return this.maintenance;
    }

    @Nullable
    public InitializeV2Query.Update update() {
      return this.update;
    }

    @Nullable
    public InitializeV2Query.Itemlist itemlist() {
      return this.itemlist;
    }

    @Nullable
    public List<InitializeV2Query.Config> config() {
      return this.config;
    }

    /**
     * Writes all eleven fields in table order. Each nested object is null-guarded before its
     * marshaller is taken, so an absent child passes a null marshaller. The config list goes
     * through its own ListWriter.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeString($responseFields[1], platform);
          writer.writeString($responseFields[2], country);
          writer.writeString($responseFields[3], language);
          writer.writeString($responseFields[4], remote_ip);
          writer.writeBoolean($responseFields[5], sendbox);
          writer.writeObject($responseFields[6], project != null ? project.marshaller() : null);
          writer.writeObject($responseFields[7], maintenance != null ? maintenance.marshaller() : null);
          writer.writeObject($responseFields[8], update != null ? update.marshaller() : null);
          writer.writeObject($responseFields[9], itemlist != null ? itemlist.marshaller() : null);
          writer.writeList($responseFields[10], config, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              // The ListWriter signature hands items over as plain Objects, so each one is cast
              // back to Config before its marshaller is written as one list element.
              for (Object value : items) listItemWriter.writeObject(((InitializeV2Query.Config) value).marshaller());
            }
          });
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        // The concatenation calls each child's toString, so the first call on an InitializeV2 also
        // builds and caches the strings of its children. A null child is printed as the text null.
        $toString = "InitializeV2{"
          + "__typename=" + __typename + ", "
          + "platform=" + platform + ", "
          + "country=" + country + ", "
          + "language=" + language + ", "
          + "remote_ip=" + remote_ip + ", "
          + "sendbox=" + sendbox + ", "
          + "project=" + project + ", "
          + "maintenance=" + maintenance + ", "
          + "update=" + update + ", "
          + "itemlist=" + itemlist + ", "
          + "config=" + config
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof InitializeV2Query.InitializeV2) {
        InitializeV2Query.InitializeV2 that = (InitializeV2Query.InitializeV2) o;
        // __typename is never null after the constructor's check, so it is compared directly.
        // Every nullable field uses the null-safe pattern. config is compared through List.equals,
        // so the lists must have the same length and equal elements in the same order.
        return this.__typename.equals(that.__typename)
         && ((this.platform == null) ? (that.platform == null) : this.platform.equals(that.platform))
         && ((this.country == null) ? (that.country == null) : this.country.equals(that.country))
         && ((this.language == null) ? (that.language == null) : this.language.equals(that.language))
         && ((this.remote_ip == null) ? (that.remote_ip == null) : this.remote_ip.equals(that.remote_ip))
         && ((this.sendbox == null) ? (that.sendbox == null) : this.sendbox.equals(that.sendbox))
         && ((this.project == null) ? (that.project == null) : this.project.equals(that.project))
         && ((this.maintenance == null) ? (that.maintenance == null) : this.maintenance.equals(that.maintenance))
         && ((this.update == null) ? (that.update == null) : this.update.equals(that.update))
         && ((this.itemlist == null) ? (that.itemlist == null) : this.itemlist.equals(that.itemlist))
         && ((this.config == null) ? (that.config == null) : this.config.equals(that.config));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Fields are folded in declaration order by multiplying by 1000003 and then xoring in the
      // field's hash, or 0 when it is null. The multiplications wrap in int arithmetic: 1000003 *
      // 1000003, for example, becomes -721379959.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= (platform == null) ? 0 : platform.hashCode();
        h *= 1000003;
        h ^= (country == null) ? 0 : country.hashCode();
        h *= 1000003;
        h ^= (language == null) ? 0 : language.hashCode();
        h *= 1000003;
        h ^= (remote_ip == null) ? 0 : remote_ip.hashCode();
        h *= 1000003;
        h ^= (sendbox == null) ? 0 : sendbox.hashCode();
        h *= 1000003;
        h ^= (project == null) ? 0 : project.hashCode();
        h *= 1000003;
        h ^= (maintenance == null) ? 0 : maintenance.hashCode();
        h *= 1000003;
        h ^= (update == null) ? 0 : update.hashCode();
        h *= 1000003;
        h ^= (itemlist == null) ? 0 : itemlist.hashCode();
        h *= 1000003;
        h ^= (config == null) ? 0 : config.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * One mapper per child type is created with this mapper and reused for every read, including
     * every element of the config list.
     */
    public static final class Mapper implements ResponseFieldMapper<InitializeV2Query.InitializeV2> {
      final InitializeV2Query.Project.Mapper projectFieldMapper = new InitializeV2Query.Project.Mapper();

      final InitializeV2Query.Maintenance.Mapper maintenanceFieldMapper = new InitializeV2Query.Maintenance.Mapper();

      final InitializeV2Query.Update.Mapper updateFieldMapper = new InitializeV2Query.Update.Mapper();

      final InitializeV2Query.Itemlist.Mapper itemlistFieldMapper = new InitializeV2Query.Itemlist.Mapper();

      final InitializeV2Query.Config.Mapper configFieldMapper = new InitializeV2Query.Config.Mapper();

      @Override
      public InitializeV2Query.InitializeV2 map(ResponseReader reader) {
        // Reads follow the table order. A null __typename only fails when the constructor at the
        // end checks it, after all the other fields, including nested objects, have already been
        // read.
        final String __typename = reader.readString($responseFields[0]);
        final String platform = reader.readString($responseFields[1]);
        final String country = reader.readString($responseFields[2]);
        final String language = reader.readString($responseFields[3]);
        final String remote_ip = reader.readString($responseFields[4]);
        final Boolean sendbox = reader.readBoolean($responseFields[5]);
        final InitializeV2Query.Project project = reader.readObject($responseFields[6], new ResponseReader.ObjectReader<InitializeV2Query.Project>() {
          @Override
          public InitializeV2Query.Project read(ResponseReader reader) {
            return projectFieldMapper.map(reader);
          }
        });
        final InitializeV2Query.Maintenance maintenance = reader.readObject($responseFields[7], new ResponseReader.ObjectReader<InitializeV2Query.Maintenance>() {
          @Override
          public InitializeV2Query.Maintenance read(ResponseReader reader) {
            return maintenanceFieldMapper.map(reader);
          }
        });
        final InitializeV2Query.Update update = reader.readObject($responseFields[8], new ResponseReader.ObjectReader<InitializeV2Query.Update>() {
          @Override
          public InitializeV2Query.Update read(ResponseReader reader) {
            return updateFieldMapper.map(reader);
          }
        });
        final InitializeV2Query.Itemlist itemlist = reader.readObject($responseFields[9], new ResponseReader.ObjectReader<InitializeV2Query.Itemlist>() {
          @Override
          public InitializeV2Query.Itemlist read(ResponseReader reader) {
            return itemlistFieldMapper.map(reader);
          }
        });
        // A list needs two levels of callback. The ListReader is called once per element, and
        // because each element is an object it is opened with readObject and built by the shared
        // Config mapper. The resulting list keeps the order of the response.
        final List<InitializeV2Query.Config> config = reader.readList($responseFields[10], new ResponseReader.ListReader<InitializeV2Query.Config>() {
          @Override
          public InitializeV2Query.Config read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<InitializeV2Query.Config>() {
              @Override
              public InitializeV2Query.Config read(ResponseReader reader) {
                return configFieldMapper.map(reader);
              }
            });
          }
        });
        // The arguments must follow the constructor's parameter order. Several neighbouring
        // parameters are Strings, so swapping two of them would still compile but would put values
        // in the wrong fields.
        return new InitializeV2Query.InitializeV2(__typename, platform, country, language, remote_ip, sendbox, project, maintenance, update, itemlist, config);
      }
    }
  }

  /**
   * Project holds the project object of the response: a required __typename, three optional nested
   * objects (app_id, public_key, ncp) and an optional string, hash_key.
   */
  public static class Project {
    /**
     * Index 4, hash_key, is a plain string read after the three objects. marshaller() and
     * Mapper.map both rely on these positions.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("app_id", "app_id", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("public_key", "public_key", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("ncp", "ncp", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("hash_key", "hash_key", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    @NotNull
    final String __typename;

    @Nullable
    final InitializeV2Query.App_id app_id;

    @Nullable
    final InitializeV2Query.Public_key public_key;

    @Nullable
    final InitializeV2Query.Ncp ncp;

    @Nullable
    final String hash_key;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    /**
     * Only __typename is checked. All three child objects and hash_key may be null.
     */
    public Project(@NotNull String __typename, @Nullable InitializeV2Query.App_id app_id,
        @Nullable InitializeV2Query.Public_key public_key, @Nullable InitializeV2Query.Ncp ncp,
        @Nullable String hash_key) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.app_id = app_id;
      this.public_key = public_key;
      this.ncp = ncp;
      this.hash_key = hash_key;
    }

    @NotNull
    public String __typename() {
      return this.__typename;
    }

    @Nullable
    public InitializeV2Query.App_id app_id() {
      return this.app_id;
    }

    @Nullable
    public InitializeV2Query.Public_key public_key() {
      return this.public_key;
    }

    @Nullable
    public InitializeV2Query.Ncp ncp() {
      return this.ncp;
    }

    @Nullable
    public String hash_key() {
      return this.hash_key;
    }

    /**
     * Writes in table order: __typename, then the three objects, each null-guarded before its
     * marshaller is taken, and hash_key last.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeObject($responseFields[1], app_id != null ? app_id.marshaller() : null);
          writer.writeObject($responseFields[2], public_key != null ? public_key.marshaller() : null);
          writer.writeObject($responseFields[3], ncp != null ? ncp.marshaller() : null);
          writer.writeString($responseFields[4], hash_key);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Project{"
          + "__typename=" + __typename + ", "
          + "app_id=" + app_id + ", "
          + "public_key=" + public_key + ", "
          + "ncp=" + ncp + ", "
          + "hash_key=" + hash_key
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof InitializeV2Query.Project) {
        InitializeV2Query.Project that = (InitializeV2Query.Project) o;
        // The child objects compare through their own equals, so two Project values are equal only
        // when app_id, public_key and ncp also match field by field.
        return this.__typename.equals(that.__typename)
         && ((this.app_id == null) ? (that.app_id == null) : this.app_id.equals(that.app_id))
         && ((this.public_key == null) ? (that.public_key == null) : this.public_key.equals(that.public_key))
         && ((this.ncp == null) ? (that.ncp == null) : this.ncp.equals(that.ncp))
         && ((this.hash_key == null) ? (that.hash_key == null) : this.hash_key.equals(that.hash_key));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // With every optional field null, each later step only multiplies, so h ends as (1000003 ^
      // t) multiplied by 1000003 four more times in wrapping int arithmetic, where t is
      // __typename.hashCode().
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= (app_id == null) ? 0 : app_id.hashCode();
        h *= 1000003;
        h ^= (public_key == null) ? 0 : public_key.hashCode();
        h *= 1000003;
        h ^= (ncp == null) ? 0 : ncp.hashCode();
        h *= 1000003;
        h ^= (hash_key == null) ? 0 : hash_key.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Holds the three child mappers. A Project mapper is itself created once per InitializeV2
     * mapper and reused for each map call on it.
     */
    public static final class Mapper implements ResponseFieldMapper<InitializeV2Query.Project> {
      final InitializeV2Query.App_id.Mapper app_idFieldMapper = new InitializeV2Query.App_id.Mapper();

      final InitializeV2Query.Public_key.Mapper public_keyFieldMapper = new InitializeV2Query.Public_key.Mapper();

      final InitializeV2Query.Ncp.Mapper ncpFieldMapper = new InitializeV2Query.Ncp.Mapper();

      @Override
      public InitializeV2Query.Project map(ResponseReader reader) {
        // Reads the string, the three objects through their own mappers, and then hash_key, in
        // exactly the table order.
        final String __typename = reader.readString($responseFields[0]);
        final InitializeV2Query.App_id app_id = reader.readObject($responseFields[1], new ResponseReader.ObjectReader<InitializeV2Query.App_id>() {
          @Override
          public InitializeV2Query.App_id read(ResponseReader reader) {
            return app_idFieldMapper.map(reader);
          }
        });
        final InitializeV2Query.Public_key public_key = reader.readObject($responseFields[2], new ResponseReader.ObjectReader<InitializeV2Query.Public_key>() {
          @Override
          public InitializeV2Query.Public_key read(ResponseReader reader) {
            return public_keyFieldMapper.map(reader);
          }
        });
        final InitializeV2Query.Ncp ncp = reader.readObject($responseFields[3], new ResponseReader.ObjectReader<InitializeV2Query.Ncp>() {
          @Override
          public InitializeV2Query.Ncp read(ResponseReader reader) {
            return ncpFieldMapper.map(reader);
          }
        });
        final String hash_key = reader.readString($responseFields[4]);
        return new InitializeV2Query.Project(__typename, app_id, public_key, ncp, hash_key);
      }
    }
  }

  /**
   * App_id holds the app_id object under project. It has three optional strings keyed google, one
   * and galaxy, plus __typename. It has the same shape as Store and App_id1 but is a distinct
   * class, and equals checks instanceof its own type, so an App_id never equals those even when
   * the values match.
   */
  public static class App_id {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("google", "google", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("one", "one", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("galaxy", "galaxy", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    @NotNull
    final String __typename;

    @Nullable
    final String google;

    @Nullable
    final String one;

    @Nullable
    final String galaxy;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    /**
     * Only __typename is checked. Any of the three store strings may be null, independently of the
     * others.
     */
    public App_id(@NotNull String __typename, @Nullable String google, @Nullable String one,
        @Nullable String galaxy) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.google = google;
      this.one = one;
      this.galaxy = galaxy;
    }

    @NotNull
    public String __typename() {
      return this.__typename;
    }

    @Nullable
    public String google() {
      return this.google;
    }

    @Nullable
    public String one() {
      return this.one;
    }

    @Nullable
    public String galaxy() {
      return this.galaxy;
    }

    /**
     * Four plain string writes. There is no nested object, so there is no null guard: writeString
     * receives null values as they are.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeString($responseFields[1], google);
          writer.writeString($responseFields[2], one);
          writer.writeString($responseFields[3], galaxy);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        // Null strings are printed as the text null by the concatenation. The string is cached
        // after the first call.
        $toString = "App_id{"
          + "__typename=" + __typename + ", "
          + "google=" + google + ", "
          + "one=" + one + ", "
          + "galaxy=" + galaxy
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof InitializeV2Query.App_id) {
        InitializeV2Query.App_id that = (InitializeV2Query.App_id) o;
        // Each store string is compared null-safely, so two App_id values with the same __typename
        // and all three strings null are equal.
        return this.__typename.equals(that.__typename)
         && ((this.google == null) ? (that.google == null) : this.google.equals(that.google))
         && ((this.one == null) ? (that.one == null) : this.one.equals(that.one))
         && ((this.galaxy == null) ? (that.galaxy == null) : this.galaxy.equals(that.galaxy));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Worked example: with google, one and galaxy all null, h = (1000003 ^ t) * 1000003 *
      // 1000003 * 1000003 in wrapping int arithmetic, where t is __typename.hashCode().
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= (google == null) ? 0 : google.hashCode();
        h *= 1000003;
        h ^= (one == null) ? 0 : one.hashCode();
        h *= 1000003;
        h ^= (galaxy == null) ? 0 : galaxy.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Holds no state of its own; it reads the four strings by index and passes them positionally.
     */
    public static final class Mapper implements ResponseFieldMapper<InitializeV2Query.App_id> {
      @Override
      public InitializeV2Query.App_id map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final String google = reader.readString($responseFields[1]);
        final String one = reader.readString($responseFields[2]);
        final String galaxy = reader.readString($responseFields[3]);
        return new InitializeV2Query.App_id(__typename, google, one, galaxy);
      }
    }
  }

  /**
   * Public_key holds the public_key object under project. Only the google and one keys are
   * selected for it in the query, so it has no galaxy field.
   */
  public static class Public_key {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("google", "google", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("one", "one", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    @NotNull
    final String __typename;

    @Nullable
    final String google;

    @Nullable
    final String one;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    /**
     * __typename is required; google and one may be null.
     */
    public Public_key(@NotNull String __typename, @Nullable String google, @Nullable String one) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.google = google;
      this.one = one;
    }

    @NotNull
    public String __typename() {
      return this.__typename;
    }

    @Nullable
    public String google() {
      return this.google;
    }

    @Nullable
    public String one() {
      return this.one;
    }

    /**
     * Writes the three strings at indexes 0 to 2, the same order the mapper reads them.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeString($responseFields[1], google);
          writer.writeString($responseFields[2], one);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Public_key{"
          + "__typename=" + __typename + ", "
          + "google=" + google + ", "
          + "one=" + one
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof InitializeV2Query.Public_key) {
        InitializeV2Query.Public_key that = (InitializeV2Query.Public_key) o;
        // Same null-safe pattern over the two optional strings. __typename is compared directly.
        return this.__typename.equals(that.__typename)
         && ((this.google == null) ? (that.google == null) : this.google.equals(that.google))
         && ((this.one == null) ? (that.one == null) : this.one.equals(that.one));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // With both optional strings null, h ends as (1000003 ^ t) * 1000003 * 1000003 in wrapping
      // int arithmetic.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= (google == null) ? 0 : google.hashCode();
        h *= 1000003;
        h ^= (one == null) ? 0 : one.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Reads three strings in table order. Passing them positionally means a swap in the table or
     * in the constructor call silently exchanges google and one.
     */
    public static final class Mapper implements ResponseFieldMapper<InitializeV2Query.Public_key> {
      @Override
      public InitializeV2Query.Public_key map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final String google = reader.readString($responseFields[1]);
        final String one = reader.readString($responseFields[2]);
        return new InitializeV2Query.Public_key(__typename, google, one);
      }
    }
  }

  /**
   * Ncp holds the ncp object under project. It has two optional strings named as in the query,
   * objectstorage_access_key and sens_push_service_id, plus __typename, and no nested objects.
   */
  public static class Ncp {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("objectstorage_access_key", "objectstorage_access_key", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("sens_push_service_id", "sens_push_service_id", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    @NotNull
    final String __typename;

    @Nullable
    final String objectstorage_access_key;

    @Nullable
    final String sens_push_service_id;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    /**
     * Only __typename is checked; both named strings may be null.
     */
    public Ncp(@NotNull String __typename, @Nullable String objectstorage_access_key,
        @Nullable String sens_push_service_id) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.objectstorage_access_key = objectstorage_access_key;
      this.sens_push_service_id = sens_push_service_id;
    }

    @NotNull
    public String __typename() {
      return this.__typename;
    }

    @Nullable
    public String objectstorage_access_key() {
      return this.objectstorage_access_key;
    }

    @Nullable
    public String sens_push_service_id() {
      return this.sens_push_service_id;
    }

    /**
     * Writes the three strings in table order, with nulls passed as they are.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeString($responseFields[1], objectstorage_access_key);
          writer.writeString($responseFields[2], sens_push_service_id);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        // Both strings appear verbatim, and a null is printed as the text null. The result is
        // cached like the other toString values.
        $toString = "Ncp{"
          + "__typename=" + __typename + ", "
          + "objectstorage_access_key=" + objectstorage_access_key + ", "
          + "sens_push_service_id=" + sens_push_service_id
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof InitializeV2Query.Ncp) {
        InitializeV2Query.Ncp that = (InitializeV2Query.Ncp) o;
        // Both optional strings are compared null-safely.
        return this.__typename.equals(that.__typename)
         && ((this.objectstorage_access_key == null) ? (that.objectstorage_access_key == null) : this.objectstorage_access_key.equals(that.objectstorage_access_key))
         && ((this.sens_push_service_id == null) ? (that.sens_push_service_id == null) : this.sens_push_service_id.equals(that.sens_push_service_id));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Two optional strings are folded after __typename. With both null, h = (1000003 ^ t) *
      // 1000003 * 1000003 in wrapping int arithmetic.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= (objectstorage_access_key == null) ? 0 : objectstorage_access_key.hashCode();
        h *= 1000003;
        h ^= (sens_push_service_id == null) ? 0 : sens_push_service_id.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * A positional read of the three strings. Table index 1 feeds objectstorage_access_key and
     * index 2 feeds sens_push_service_id.
     */
    public static final class Mapper implements ResponseFieldMapper<InitializeV2Query.Ncp> {
      @Override
      public InitializeV2Query.Ncp map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final String objectstorage_access_key = reader.readString($responseFields[1]);
        final String sens_push_service_id = reader.readString($responseFields[2]);
        return new InitializeV2Query.Ncp(__typename, objectstorage_access_key, sens_push_service_id);
      }
    }
  }

  /**
   * Maintenance holds the maintenance object: a nested Store object, a message list and four plain
   * strings. startedAt and endedAt are kept as the strings the response carries; nothing here
   * parses them.
   */
  public static class Maintenance {
    /**
     * message is declared with forList, so the response value is an array. Each element is a
     * Message object read by the Message mapper.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("store", "store", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("store_id", "store_id", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("message", "message", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("url", "url", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("startedAt", "startedAt", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("endedAt", "endedAt", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    @NotNull
    final String __typename;

    @Nullable
    final InitializeV2Query.Store store;

    @Nullable
    final String store_id;

    @Nullable
    final List<InitializeV2Query.Message> message;

    @Nullable
    final String url;

    @Nullable
    final String startedAt;

    @Nullable
    final String endedAt;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    /**
     * Only __typename is checked. store, message and the four strings may be null, and the message
     * list is stored as given.
     */
    public Maintenance(@NotNull String __typename, @Nullable InitializeV2Query.Store store,
        @Nullable String store_id, @Nullable List<InitializeV2Query.Message> message,
        @Nullable String url, @Nullable String startedAt, @Nullable String endedAt) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.store = store;
      this.store_id = store_id;
      this.message = message;
      this.url = url;
      this.startedAt = startedAt;
      this.endedAt = endedAt;
    }

    @NotNull
    public String __typename() {
      return this.__typename;
    }

    @Nullable
    public InitializeV2Query.Store store() {
      return this.store;
    }

    @Nullable
    public String store_id() {
      return this.store_id;
    }

    @Nullable
    public List<InitializeV2Query.Message> message() {
      return this.message;
    }

    @Nullable
    public String url() {
      return this.url;
    }

    @Nullable
    public String startedAt() {
      return this.startedAt;
    }

    @Nullable
    public String endedAt() {
      return this.endedAt;
    }

    /**
     * Writes in table order. Because the message list sits at index 3, it is written between
     * store_id and url, not last.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeObject($responseFields[1], store != null ? store.marshaller() : null);
          writer.writeString($responseFields[2], store_id);
          writer.writeList($responseFields[3], message, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              // Each list item arrives as an Object and is cast to Message before its marshaller
              // writes it as one element.
              for (Object value : items) listItemWriter.writeObject(((InitializeV2Query.Message) value).marshaller());
            }
          });
          writer.writeString($responseFields[4], url);
          writer.writeString($responseFields[5], startedAt);
          writer.writeString($responseFields[6], endedAt);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        // message is printed through List.toString, which gives a bracketed, comma-separated
        // sequence of each Message's cached string.
        $toString = "Maintenance{"
          + "__typename=" + __typename + ", "
          + "store=" + store + ", "
          + "store_id=" + store_id + ", "
          + "message=" + message + ", "
          + "url=" + url + ", "
          + "startedAt=" + startedAt + ", "
          + "endedAt=" + endedAt
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof InitializeV2Query.Maintenance) {
        InitializeV2Query.Maintenance that = (InitializeV2Query.Maintenance) o;
        // message is compared with List.equals, so the same messages in a different order make the
        // two Maintenance values unequal.
        return this.__typename.equals(that.__typename)
         && ((this.store == null) ? (that.store == null) : this.store.equals(that.store))
         && ((this.store_id == null) ? (that.store_id == null) : this.store_id.equals(that.store_id))
         && ((this.message == null) ? (that.message == null) : this.message.equals(that.message))
         && ((this.url == null) ? (that.url == null) : this.url.equals(that.url))
         && ((this.startedAt == null) ? (that.startedAt == null) : this.startedAt.equals(that.startedAt))
         && ((this.endedAt == null) ? (that.endedAt == null) : this.endedAt.equals(that.endedAt));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // List.hashCode also depends on element order, which keeps this hash consistent with equals
      // above. Seven fields are folded in all.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= (store == null) ? 0 : store.hashCode();
        h *= 1000003;
        h ^= (store_id == null) ? 0 : store_id.hashCode();
        h *= 1000003;
        h ^= (message == null) ? 0 : message.hashCode();
        h *= 1000003;
        h ^= (url == null) ? 0 : url.hashCode();
        h *= 1000003;
        h ^= (startedAt == null) ? 0 : startedAt.hashCode();
        h *= 1000003;
        h ^= (endedAt == null) ? 0 : endedAt.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Two child mappers: one for the single Store object and one reused for every element of the
     * message list.
     */
    public static final class Mapper implements ResponseFieldMapper<InitializeV2Query.Maintenance> {
      final InitializeV2Query.Store.Mapper storeFieldMapper = new InitializeV2Query.Store.Mapper();

      final InitializeV2Query.Message.Mapper messageFieldMapper = new InitializeV2Query.Message.Mapper();

      @Override
      public InitializeV2Query.Maintenance map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final InitializeV2Query.Store store = reader.readObject($responseFields[1], new ResponseReader.ObjectReader<InitializeV2Query.Store>() {
          @Override
          public InitializeV2Query.Store read(ResponseReader reader) {
            return storeFieldMapper.map(reader);
          }
        });
        final String store_id = reader.readString($responseFields[2]);
        // Called once per array element. Each element is opened as an object and built by the
        // shared Message mapper, and the list keeps the response's order.
        final List<InitializeV2Query.Message> message = reader.readList($responseFields[3], new ResponseReader.ListReader<InitializeV2Query.Message>() {
          @Override
          public InitializeV2Query.Message read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<InitializeV2Query.Message>() {
              @Override
              public InitializeV2Query.Message read(ResponseReader reader) {
                return messageFieldMapper.map(reader);
              }
            });
          }
        });
        final String url = reader.readString($responseFields[4]);
        final String startedAt = reader.readString($responseFields[5]);
        final String endedAt = reader.readString($responseFields[6]);
        // The positional order of the seven values follows the constructor: __typename, store,
        // store_id, message, url, startedAt and endedAt.
        return new InitializeV2Query.Maintenance(__typename, store, store_id, message, url, startedAt, endedAt);
      }
    }
  }

  /**
   * Store holds the store object under maintenance. Its fields are the same as App_id's, but it is
   * a separate class, so values of the two never compare equal.
   */
  public static class Store {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("google", "google", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("one", "one", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("galaxy", "galaxy", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    @NotNull
    final String __typename;

    @Nullable
    final String google;

    @Nullable
    final String one;

    @Nullable
    final String galaxy;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    /**
     * Only __typename is checked; each of the three store strings may be null.
     */
    public Store(@NotNull String __typename, @Nullable String google, @Nullable String one,
        @Nullable String galaxy) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.google = google;
      this.one = one;
      this.galaxy = galaxy;
    }

    @NotNull
    public String __typename() {
      return this.__typename;
    }

    @Nullable
    public String google() {
      return this.google;
    }

    @Nullable
    public String one() {
      return this.one;
    }

    @Nullable
    public String galaxy() {
      return this.galaxy;
    }

    /**
     * Four string writes in table order, with no nested values.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeString($responseFields[1], google);
          writer.writeString($responseFields[2], one);
          writer.writeString($responseFields[3], galaxy);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Store{"
          + "__typename=" + __typename + ", "
          + "google=" + google + ", "
          + "one=" + one + ", "
          + "galaxy=" + galaxy
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof InitializeV2Query.Store) {
        InitializeV2Query.Store that = (InitializeV2Query.Store) o;
        // Null-safe comparison of google, one and galaxy after a direct comparison of __typename.
        return this.__typename.equals(that.__typename)
         && ((this.google == null) ? (that.google == null) : this.google.equals(that.google))
         && ((this.one == null) ? (that.one == null) : this.one.equals(that.one))
         && ((this.galaxy == null) ? (that.galaxy == null) : this.galaxy.equals(that.galaxy));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // The same fold as App_id over the same four fields. Equal field values therefore give an
      // App_id and a Store the same hash, even though equals keeps them apart.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= (google == null) ? 0 : google.hashCode();
        h *= 1000003;
        h ^= (one == null) ? 0 : one.hashCode();
        h *= 1000003;
        h ^= (galaxy == null) ? 0 : galaxy.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Reads four strings by index and passes them in constructor order.
     */
    public static final class Mapper implements ResponseFieldMapper<InitializeV2Query.Store> {
      @Override
      public InitializeV2Query.Store map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final String google = reader.readString($responseFields[1]);
        final String one = reader.readString($responseFields[2]);
        final String galaxy = reader.readString($responseFields[3]);
        return new InitializeV2Query.Store(__typename, google, one, galaxy);
      }
    }
  }

  /**
   * Message is one element of the maintenance message list. It holds a Boolean "default" flag, a
   * lang string and a value string, all optional.
   */
  public static class Message {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forBoolean("default", "default", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("lang", "lang", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("value", "value", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    @NotNull
    final String __typename;

    /**
     * Named default_ because default is a Java keyword. The response key stays "default", as
     * written in $responseFields[1].
     */
    @Nullable
    final Boolean default_;

    @Nullable
    final String lang;

    @Nullable
    final String value;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    /**
     * Only __typename is checked, so default_ can be true, false or null.
     */
    public Message(@NotNull String __typename, @Nullable Boolean default_, @Nullable String lang,
        @Nullable String value) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.default_ = default_;
      this.lang = lang;
      this.value = value;
    }

    @NotNull
    public String __typename() {
      return this.__typename;
    }

    @Nullable
    public Boolean default_() {
      return this.default_;
    }

    @Nullable
    public String lang() {
      return this.lang;
    }

    @Nullable
    public String value() {
      return this.value;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // Written back under the key "default" from the table, not under the Java field name.
          writer.writeBoolean($responseFields[1], default_);
          writer.writeString($responseFields[2], lang);
          writer.writeString($responseFields[3], value);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        // The label uses the Java name, default_=, not the response key.
        $toString = "Message{"
          + "__typename=" + __typename + ", "
          + "default_=" + default_ + ", "
          + "lang=" + lang + ", "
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
      if (o instanceof InitializeV2Query.Message) {
        InitializeV2Query.Message that = (InitializeV2Query.Message) o;
        // default_ is compared through Boolean.equals, so a null flag equals only another null.
        return this.__typename.equals(that.__typename)
         && ((this.default_ == null) ? (that.default_ == null) : this.default_.equals(that.default_))
         && ((this.lang == null) ? (that.lang == null) : this.lang.equals(that.lang))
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
        // Boolean.hashCode gives 1231 for true and 1237 for false, and null contributes 0, so the
        // three states feed different values into the fold.
        h ^= (default_ == null) ? 0 : default_.hashCode();
        h *= 1000003;
        h ^= (lang == null) ? 0 : lang.hashCode();
        h *= 1000003;
        h ^= (value == null) ? 0 : value.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Reads the flag with readBoolean at index 1 and the two strings at indexes 2 and 3.
     */
    public static final class Mapper implements ResponseFieldMapper<InitializeV2Query.Message> {
      @Override
      public InitializeV2Query.Message map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final Boolean default_ = reader.readBoolean($responseFields[1]);
        final String lang = reader.readString($responseFields[2]);
        final String value = reader.readString($responseFields[3]);
        return new InitializeV2Query.Message(__typename, default_, lang, value);
      }
    }
  }

  /**
   * Update holds the update object. Unlike most objects in this file, it has two required fields
   * besides __typename, store_id and project_id, which the constructor checks. version,
   * version_code and is_force may be null.
   */
  public static class Update {
    /**
     * The false flags at indexes 1 and 5 mark store_id and project_id as non-optional, matching
     * the constructor's checks.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("store_id", "store_id", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("version", "version", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("version_code", "version_code", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forBoolean("is_force", "is_force", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("project_id", "project_id", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    @NotNull
    final String __typename;

    @NotNull
    final String store_id;

    @Nullable
    final String version;

    @Nullable
    final String version_code;

    @Nullable
    final Boolean is_force;

    @NotNull
    final InitializeV2Query.Project_id project_id;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    /**
     * Three values are checked: __typename, store_id and project_id. If the response lacks
     * store_id or project_id, the mapper's constructor call at the end of Update.Mapper.map
     * rejects it.
     */
    public Update(@NotNull String __typename, @NotNull String store_id, @Nullable String version,
        @Nullable String version_code, @Nullable Boolean is_force,
        @NotNull InitializeV2Query.Project_id project_id) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.store_id = Utils.checkNotNull(store_id, "store_id == null");
      this.version = version;
      this.version_code = version_code;
      this.is_force = is_force;
      this.project_id = Utils.checkNotNull(project_id, "project_id == null");
    }

    @NotNull
    public String __typename() {
      return this.__typename;
    }

    @NotNull
    public String store_id() {
      return this.store_id;
    }

    @Nullable
    public String version() {
      return this.version;
    }

    @Nullable
    public String version_code() {
      return this.version_code;
    }

    @Nullable
    public Boolean is_force() {
      return this.is_force;
    }

    @NotNull
    public InitializeV2Query.Project_id project_id() {
      return this.project_id;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeString($responseFields[1], store_id);
          writer.writeString($responseFields[2], version);
          writer.writeString($responseFields[3], version_code);
          writer.writeBoolean($responseFields[4], is_force);
          // project_id cannot be null after the constructor's check, so its marshaller is taken
          // directly, without the null guard used for optional objects.
          writer.writeObject($responseFields[5], project_id.marshaller());
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Update{"
          + "__typename=" + __typename + ", "
          + "store_id=" + store_id + ", "
          + "version=" + version + ", "
          + "version_code=" + version_code + ", "
          + "is_force=" + is_force + ", "
          + "project_id=" + project_id
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof InitializeV2Query.Update) {
        InitializeV2Query.Update that = (InitializeV2Query.Update) o;
        // store_id and project_id are compared directly, without the null branch, because both are
        // checked non-null at construction.
        return this.__typename.equals(that.__typename)
         && this.store_id.equals(that.store_id)
         && ((this.version == null) ? (that.version == null) : this.version.equals(that.version))
         && ((this.version_code == null) ? (that.version_code == null) : this.version_code.equals(that.version_code))
         && ((this.is_force == null) ? (that.is_force == null) : this.is_force.equals(that.is_force))
         && this.project_id.equals(that.project_id);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // The fold covers six fields, and store_id and project_id are hashed without a null branch
      // for the same reason.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= store_id.hashCode();
        h *= 1000003;
        h ^= (version == null) ? 0 : version.hashCode();
        h *= 1000003;
        h ^= (version_code == null) ? 0 : version_code.hashCode();
        h *= 1000003;
        h ^= (is_force == null) ? 0 : is_force.hashCode();
        h *= 1000003;
        h ^= project_id.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<InitializeV2Query.Update> {
      /**
       * Holds the Project_id mapper and reuses it for each map call on this instance.
       */
      final InitializeV2Query.Project_id.Mapper project_idFieldMapper = new InitializeV2Query.Project_id.Mapper();

      @Override
      public InitializeV2Query.Update map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final String store_id = reader.readString($responseFields[1]);
        final String version = reader.readString($responseFields[2]);
        final String version_code = reader.readString($responseFields[3]);
        final Boolean is_force = reader.readBoolean($responseFields[4]);
        // The returned Project_id is passed on as it is. If it is null, the Update constructor
        // rejects it.
        final InitializeV2Query.Project_id project_id = reader.readObject($responseFields[5], new ResponseReader.ObjectReader<InitializeV2Query.Project_id>() {
          @Override
          public InitializeV2Query.Project_id read(ResponseReader reader) {
            return project_idFieldMapper.map(reader);
          }
        });
        // The six values are passed in the constructor's order, with the required ones at
        // positions 1, 2 and 6.
        return new InitializeV2Query.Update(__typename, store_id, version, version_code, is_force, project_id);
      }
    }
  }

  /**
   * Project_id holds the project_id object under update: a required __typename and one optional
   * App_id1 object.
   */
  public static class Project_id {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("app_id", "app_id", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    @NotNull
    final String __typename;

    @Nullable
    final InitializeV2Query.App_id1 app_id;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    /**
     * Only __typename is checked, so app_id may be null.
     */
    public Project_id(@NotNull String __typename, @Nullable InitializeV2Query.App_id1 app_id) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.app_id = app_id;
    }

    @NotNull
    public String __typename() {
      return this.__typename;
    }

    @Nullable
    public InitializeV2Query.App_id1 app_id() {
      return this.app_id;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // app_id is null-guarded before its marshaller is taken, like the optional objects
          // elsewhere.
          writer.writeObject($responseFields[1], app_id != null ? app_id.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Project_id{"
          + "__typename=" + __typename + ", "
          + "app_id=" + app_id
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof InitializeV2Query.Project_id) {
        InitializeV2Query.Project_id that = (InitializeV2Query.Project_id) o;
        // app_id is compared null-safely through App_id1.equals.
        return this.__typename.equals(that.__typename)
         && ((this.app_id == null) ? (that.app_id == null) : this.app_id.equals(that.app_id));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // With app_id null, h ends as (1000003 ^ t) * 1000003 in wrapping int arithmetic.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= (app_id == null) ? 0 : app_id.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<InitializeV2Query.Project_id> {
      /**
       * The field is named after the child type, App_id1, not after the response key app_id.
       */
      final InitializeV2Query.App_id1.Mapper app_id1FieldMapper = new InitializeV2Query.App_id1.Mapper();

      @Override
      public InitializeV2Query.Project_id map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final InitializeV2Query.App_id1 app_id = reader.readObject($responseFields[1], new ResponseReader.ObjectReader<InitializeV2Query.App_id1>() {
          @Override
          public InitializeV2Query.App_id1 read(ResponseReader reader) {
            return app_id1FieldMapper.map(reader);
          }
        });
        return new InitializeV2Query.Project_id(__typename, app_id);
      }
    }
  }

  /**
   * App_id1 holds the app_id object under update.project_id. Its fields are the same as App_id's,
   * but the class is separate, so an app_id read from this path never equals one read under
   * project, even with identical strings.
   */
  public static class App_id1 {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("google", "google", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("one", "one", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("galaxy", "galaxy", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    @NotNull
    final String __typename;

    @Nullable
    final String google;

    @Nullable
    final String one;

    @Nullable
    final String galaxy;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    /**
     * Only __typename is checked; the three store strings may be null.
     */
    public App_id1(@NotNull String __typename, @Nullable String google, @Nullable String one,
        @Nullable String galaxy) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.google = google;
      this.one = one;
      this.galaxy = galaxy;
    }

    @NotNull
    public String __typename() {
      return this.__typename;
    }

    @Nullable
    public String google() {
      return this.google;
    }

    @Nullable
    public String one() {
      return this.one;
    }

    @Nullable
    public String galaxy() {
      return this.galaxy;
    }

    /**
     * Four string writes in table order.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeString($responseFields[1], google);
          writer.writeString($responseFields[2], one);
          writer.writeString($responseFields[3], galaxy);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "App_id1{"
          + "__typename=" + __typename + ", "
          + "google=" + google + ", "
          + "one=" + one + ", "
          + "galaxy=" + galaxy
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof InitializeV2Query.App_id1) {
        InitializeV2Query.App_id1 that = (InitializeV2Query.App_id1) o;
        // Null-safe comparison of the three store strings.
        return this.__typename.equals(that.__typename)
         && ((this.google == null) ? (that.google == null) : this.google.equals(that.google))
         && ((this.one == null) ? (that.one == null) : this.one.equals(that.one))
         && ((this.galaxy == null) ? (that.galaxy == null) : this.galaxy.equals(that.galaxy));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // The same four-field fold as App_id and Store.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= (google == null) ? 0 : google.hashCode();
        h *= 1000003;
        h ^= (one == null) ? 0 : one.hashCode();
        h *= 1000003;
        h ^= (galaxy == null) ? 0 : galaxy.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Reads four strings by index and passes them positionally.
     */
    public static final class Mapper implements ResponseFieldMapper<InitializeV2Query.App_id1> {
      @Override
      public InitializeV2Query.App_id1 map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final String google = reader.readString($responseFields[1]);
        final String one = reader.readString($responseFields[2]);
        final String galaxy = reader.readString($responseFields[3]);
        return new InitializeV2Query.App_id1(__typename, google, one, galaxy);
      }
    }
  }

  /**
   * Itemlist holds the itemlist object. It has three optional lists, one per store key, and each
   * list holds elements of its own type (Google, One or Galaxy) with a single required
   * store_item_id.
   */
  public static class Itemlist {
    /**
     * Indexes 1 to 3 use forList, so each value is an array of objects rather than a single
     * object.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("google", "google", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("one", "one", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("galaxy", "galaxy", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    @NotNull
    final String __typename;

    @Nullable
    final List<InitializeV2Query.Google> google;

    @Nullable
    final List<InitializeV2Query.One> one;

    @Nullable
    final List<InitializeV2Query.Galaxy> galaxy;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    /**
     * The lists are stored as given. A null list and an empty list are different values: the
     * equals below treats them as unequal.
     */
    public Itemlist(@NotNull String __typename, @Nullable List<InitializeV2Query.Google> google,
        @Nullable List<InitializeV2Query.One> one, @Nullable List<InitializeV2Query.Galaxy> galaxy) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.google = google;
      this.one = one;
      this.galaxy = galaxy;
    }

    @NotNull
    public String __typename() {
      return this.__typename;
    }

    @Nullable
    public List<InitializeV2Query.Google> google() {
      return this.google;
    }

    @Nullable
    public List<InitializeV2Query.One> one() {
      return this.one;
    }

    @Nullable
    public List<InitializeV2Query.Galaxy> galaxy() {
      return this.galaxy;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // Each list gets its own ListWriter because each one casts its items to a different
          // element type before writing them.
          writer.writeList($responseFields[1], google, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (Object value : items) listItemWriter.writeObject(((InitializeV2Query.Google) value).marshaller());
            }
          });
          writer.writeList($responseFields[2], one, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (Object value : items) listItemWriter.writeObject(((InitializeV2Query.One) value).marshaller());
            }
          });
          writer.writeList($responseFields[3], galaxy, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (Object value : items) listItemWriter.writeObject(((InitializeV2Query.Galaxy) value).marshaller());
            }
          });
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        // Each list is printed through List.toString, which embeds every element's cached string.
        $toString = "Itemlist{"
          + "__typename=" + __typename + ", "
          + "google=" + google + ", "
          + "one=" + one + ", "
          + "galaxy=" + galaxy
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof InitializeV2Query.Itemlist) {
        InitializeV2Query.Itemlist that = (InitializeV2Query.Itemlist) o;
        // Each list is compared with List.equals, in order, after the null check.
        return this.__typename.equals(that.__typename)
         && ((this.google == null) ? (that.google == null) : this.google.equals(that.google))
         && ((this.one == null) ? (that.one == null) : this.one.equals(that.one))
         && ((this.galaxy == null) ? (that.galaxy == null) : this.galaxy.equals(that.galaxy));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Four fields are folded, and each list's hashCode depends on its element order.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= (google == null) ? 0 : google.hashCode();
        h *= 1000003;
        h ^= (one == null) ? 0 : one.hashCode();
        h *= 1000003;
        h ^= (galaxy == null) ? 0 : galaxy.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Three element mappers, each reused for every element of its own list.
     */
    public static final class Mapper implements ResponseFieldMapper<InitializeV2Query.Itemlist> {
      final InitializeV2Query.Google.Mapper googleFieldMapper = new InitializeV2Query.Google.Mapper();

      final InitializeV2Query.One.Mapper oneFieldMapper = new InitializeV2Query.One.Mapper();

      final InitializeV2Query.Galaxy.Mapper galaxyFieldMapper = new InitializeV2Query.Galaxy.Mapper();

      @Override
      public InitializeV2Query.Itemlist map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // Called once per element of the google array. Each element is read as an object by the
        // Google mapper.
        final List<InitializeV2Query.Google> google = reader.readList($responseFields[1], new ResponseReader.ListReader<InitializeV2Query.Google>() {
          @Override
          public InitializeV2Query.Google read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<InitializeV2Query.Google>() {
              @Override
              public InitializeV2Query.Google read(ResponseReader reader) {
                return googleFieldMapper.map(reader);
              }
            });
          }
        });
        // Same two-level read for the one array, using the One mapper.
        final List<InitializeV2Query.One> one = reader.readList($responseFields[2], new ResponseReader.ListReader<InitializeV2Query.One>() {
          @Override
          public InitializeV2Query.One read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<InitializeV2Query.One>() {
              @Override
              public InitializeV2Query.One read(ResponseReader reader) {
                return oneFieldMapper.map(reader);
              }
            });
          }
        });
        // Same two-level read for the galaxy array, using the Galaxy mapper.
        final List<InitializeV2Query.Galaxy> galaxy = reader.readList($responseFields[3], new ResponseReader.ListReader<InitializeV2Query.Galaxy>() {
          @Override
          public InitializeV2Query.Galaxy read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<InitializeV2Query.Galaxy>() {
              @Override
              public InitializeV2Query.Galaxy read(ResponseReader reader) {
                return galaxyFieldMapper.map(reader);
              }
            });
          }
        });
        // Passes __typename and the three lists, which may be null, in constructor order.
        return new InitializeV2Query.Itemlist(__typename, google, one, galaxy);
      }
    }
  }

  /**
   * Google is one element of itemlist.google. Both of its fields are required, so an element
   * without store_item_id is rejected by this constructor.
   */
  public static class Google {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("store_item_id", "store_item_id", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    @NotNull
    final String __typename;

    @NotNull
    final String store_item_id;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    /**
     * Both checks run in field order, so a missing __typename is reported before a missing
     * store_item_id.
     */
    public Google(@NotNull String __typename, @NotNull String store_item_id) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.store_item_id = Utils.checkNotNull(store_item_id, "store_item_id == null");
    }

    @NotNull
    public String __typename() {
      return this.__typename;
    }

    @NotNull
    public String store_item_id() {
      return this.store_item_id;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // Both values are non-null after construction, so they are written without any guard.
          writer.writeString($responseFields[0], __typename);
          writer.writeString($responseFields[1], store_item_id);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Google{"
          + "__typename=" + __typename + ", "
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
      if (o instanceof InitializeV2Query.Google) {
        InitializeV2Query.Google that = (InitializeV2Query.Google) o;
        // Both fields are compared directly; neither can be null.
        return this.__typename.equals(that.__typename)
         && this.store_item_id.equals(that.store_item_id);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // h = ((1000003 ^ t) * 1000003) ^ s in wrapping int arithmetic, where t and s are the hashes
      // of __typename and store_item_id.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= store_item_id.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Reads the two strings. A null from the reader reaches the constructor, which rejects it.
     */
    public static final class Mapper implements ResponseFieldMapper<InitializeV2Query.Google> {
      @Override
      public InitializeV2Query.Google map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final String store_item_id = reader.readString($responseFields[1]);
        return new InitializeV2Query.Google(__typename, store_item_id);
      }
    }
  }

  /**
   * One is an element of itemlist.one. It has the same fields and rules as Google but is a
   * separate class, so a One never equals a Google with the same values.
   */
  public static class One {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("store_item_id", "store_item_id", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    @NotNull
    final String __typename;

    @NotNull
    final String store_item_id;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    /**
     * Both fields are required and checked in field order.
     */
    public One(@NotNull String __typename, @NotNull String store_item_id) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.store_item_id = Utils.checkNotNull(store_item_id, "store_item_id == null");
    }

    @NotNull
    public String __typename() {
      return this.__typename;
    }

    @NotNull
    public String store_item_id() {
      return this.store_item_id;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeString($responseFields[1], store_item_id);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "One{"
          + "__typename=" + __typename + ", "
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
      if (o instanceof InitializeV2Query.One) {
        InitializeV2Query.One that = (InitializeV2Query.One) o;
        // Both fields are compared directly, since the constructor has excluded null.
        return this.__typename.equals(that.__typename)
         && this.store_item_id.equals(that.store_item_id);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // The same two-field fold as Google. Equal values give equal hashes across the two classes,
      // while equals still separates them.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= store_item_id.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Reads the two strings and passes them to the constructor, which rejects a null.
     */
    public static final class Mapper implements ResponseFieldMapper<InitializeV2Query.One> {
      @Override
      public InitializeV2Query.One map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final String store_item_id = reader.readString($responseFields[1]);
        return new InitializeV2Query.One(__typename, store_item_id);
      }
    }
  }

  /**
   * Galaxy is an element of itemlist.galaxy, with the same two required fields as Google and One.
   */
  public static class Galaxy {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("store_item_id", "store_item_id", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    @NotNull
    final String __typename;

    @NotNull
    final String store_item_id;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    /**
     * Both fields are required and checked in field order.
     */
    public Galaxy(@NotNull String __typename, @NotNull String store_item_id) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.store_item_id = Utils.checkNotNull(store_item_id, "store_item_id == null");
    }

    @NotNull
    public String __typename() {
      return this.__typename;
    }

    @NotNull
    public String store_item_id() {
      return this.store_item_id;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeString($responseFields[1], store_item_id);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Galaxy{"
          + "__typename=" + __typename + ", "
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
      if (o instanceof InitializeV2Query.Galaxy) {
        InitializeV2Query.Galaxy that = (InitializeV2Query.Galaxy) o;
        // Both fields are compared directly, without a null branch.
        return this.__typename.equals(that.__typename)
         && this.store_item_id.equals(that.store_item_id);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // The same two-field fold as Google and One.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= store_item_id.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Reads the two strings by index and passes them positionally.
     */
    public static final class Mapper implements ResponseFieldMapper<InitializeV2Query.Galaxy> {
      @Override
      public InitializeV2Query.Galaxy map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final String store_item_id = reader.readString($responseFields[1]);
        return new InitializeV2Query.Galaxy(__typename, store_item_id);
      }
    }
  }

  /**
   * Config is one key/value pair of the config list. All three strings are required and checked,
   * so an element with a null key or value is rejected rather than stored. The list keeps the
   * response's order and is never turned into a map here, so duplicate keys remain separate
   * entries.
   */
  public static class Config {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("key", "key", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("value", "value", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    @NotNull
    final String __typename;

    @NotNull
    final String key;

    @NotNull
    final String value;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    /**
     * Checks run in field order: __typename first, then key, then value. Only the first missing
     * one is reported.
     */
    public Config(@NotNull String __typename, @NotNull String key, @NotNull String value) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.key = Utils.checkNotNull(key, "key == null");
      this.value = Utils.checkNotNull(value, "value == null");
    }

    @NotNull
    public String __typename() {
      return this.__typename;
    }

    @NotNull
    public String key() {
      return this.key;
    }

    @NotNull
    public String value() {
      return this.value;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // All three values are non-null after construction, so they are written unguarded in
          // table order.
          writer.writeString($responseFields[0], __typename);
          writer.writeString($responseFields[1], key);
          writer.writeString($responseFields[2], value);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Config{"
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
      if (o instanceof InitializeV2Query.Config) {
        InitializeV2Query.Config that = (InitializeV2Query.Config) o;
        // All three fields are compared directly. Two pairs with the same key but different values
        // are unequal.
        return this.__typename.equals(that.__typename)
         && this.key.equals(that.key)
         && this.value.equals(that.value);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Three required fields are folded: h = ((((1000003 ^ t) * 1000003) ^ k) * 1000003) ^ v in
      // wrapping int arithmetic.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= key.hashCode();
        h *= 1000003;
        h ^= value.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Reads key and value by index. Any null reaching the constructor makes it reject the element.
     */
    public static final class Mapper implements ResponseFieldMapper<InitializeV2Query.Config> {
      @Override
      public InitializeV2Query.Config map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final String key = reader.readString($responseFields[1]);
        final String value = reader.readString($responseFields[2]);
        return new InitializeV2Query.Config(__typename, key, value);
      }
    }
  }
}
