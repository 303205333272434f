/*
 * Translates the app's fixed English texts into the language chosen by the user or the device,
 * using static tables shared by every instance. English lists each known text once, and each row
 * of Words gives the same texts, column for column, in one further language of LanguageNames. A
 * map built once at class load turns a text into its column. GetWord then picks the row from the
 * instance's selected language, and falls back to the English text whenever no row or column
 * applies. SetDefaultLanguage chooses the language from the device locale through LanguageCodes
 * and may be called again at any time; whatever selection was made last applies to later GetWord
 * calls.
 */
package com.fendaren.utility;

import java.util.HashMap;
import java.util.Locale;

/**
 * Words of the app in its languages. GetWord takes the English text and gives the word of the
 * selected language, or the English text itself where that language has none.
 */
public class osLanguage
{
	// The languages in the order of MainActivity.CreateLanguageMenuItems
	public static String[] LanguageNames = { "English", "Deutsch", "Fran\u00e7ais", "Italiano", "Espa\u00f1ol", "Portugu\u00eas", "P\u0443\u0441\u0441\u043a\u0438\u0439", "T\u00fcrk\u00e7e", "\u4e2d\u56fd\u7684", "Indonesia", "\u0627\u0644\u0639\u0631\u0628\u064a\u0629", "\u65e5\u672c\u306e" };
	// Locale language codes of LanguageNames; Indonesian is "in" on older systems
	static final String[][] LanguageCodes = { { "en" }, { "de" }, { "fr" }, { "it" }, { "es" }, { "pt" }, { "ru" }, { "tr" }, { "zh" }, { "id", "in" }, { "ar" }, { "ja" } };

	/**
	 * Position in LanguageNames of the language GetWord answers in. The tables are static and
	 * shared, but this index belongs to each osLanguage object, so two objects can translate into
	 * different languages at the same time. The field is public and nothing checks what is written
	 * to it. A negative value, or one past the last language, does not throw: GetWord simply
	 * returns the English text. SetDefaultLanguage overwrites whatever value was set before.
	 */
	public int selectedLanguageIndex = 0;

	// English texts; each row of Words holds their words in that order
	static final String[] English = {
			"Active", "Activity", "Agenda", "Alarm", "Apply", "Black", "Blue", "Business", "Buy", "Cancel", "Change", "Clear All Events", "Clear All", "Copy", "Date", "Day", "Delete",
			"Do you want to clear all events ?", "Do you want to clear events ?", "Do you want to delete selected event ?", "Events", "Finished", "From", "Go to", "Gray", "Green", "Languages",
			"Maximum event count for Free Version", "Message", "Month", "New", "Next Events", "OK", "One Month", "One Week", "Options", "Orange", "Passed", "Passive", "Paste", "Performance",
			"Please buy Paid Version", "Please check event dates", "Please check event messsage.", "Private", "Rate", "Red", "Save", "Six Months", "Sport", "Status", "Themes", "Three Months",
			"Time", "To", "Today", "Tomorrow", "Total Hours", "Type", "Warning", "Week", "Yes", "Yesterday", "event(s) deleted successfully",
			"January", "February", "March", "April", "May", "June", "July", "August", "September", "October", "November", "December",
			"Jan", "Feb", "Mar", "Apr", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec",
			"Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday", "Sunday",
			"Mon", "Tue", "Wed", "Thu", "Fri", "Sat", "Sun" };

	// One row a language of LanguageNames after English, in the order of English
	static final String[][] Words = {
		// German
		{
			"Aktiv", "Aktivit\u00e4t", "Agenda", "Alarm", "\u00dcbernehmen", "Schwarz", "Blau", "Gesch\u00e4ftlich", "Kaufen", "Abbrechen", "\u00c4ndern", "Alle Termine l\u00f6schen", "Alle l\u00f6schen", "Kopieren", "Datum", "Tag", "L\u00f6schen",
			"M\u00f6chten Sie alle Termine l\u00f6schen ?", "M\u00f6chten Sie die Termine l\u00f6schen ?", "M\u00f6chten Sie den ausgew\u00e4hlten Termin l\u00f6schen ?", "Termine", "Erledigt", "Von", "Gehe zu", "Grau", "Gr\u00fcn", "Sprachen",
			"Maximale Anzahl an Terminen in der kostenlosen Version", "Nachricht", "Monat", "Neu", "N\u00e4chste Termine", "OK", "Ein Monat", "Eine Woche", "Optionen", "Orange", "Vergangen", "Passiv", "Einf\u00fcgen", "Leistung",
			"Bitte kaufen Sie die Vollversion", "Bitte \u00fcberpr\u00fcfen Sie die Daten des Termins", "Bitte \u00fcberpr\u00fcfen Sie die Nachricht des Termins.", "Privat", "Quote", "Rot", "Aufbewahrung", "Sechs Monate", "Sport", "Status", "Designs", "Drei Monate",
			"Uhrzeit", "Bis", "Heute", "Morgen", "Gesamtstunden", "Typ", "Warnung", "Woche", "Ja", "Gestern", "Termin(e) erfolgreich gel\u00f6scht",
			"Januar", "Februar", "M\u00e4rz", "April", "Mai", "Juni", "Juli", "August", "September", "Oktober", "November", "Dezember",
			"Jan", "Feb", "M\u00e4r", "Apr", "Jun", "Jul", "Aug", "Sep", "Okt", "Nov", "Dez",
			"Montag", "Dienstag", "Mittwoch", "Donnerstag", "Freitag", "Samstag", "Sonntag",
			"Mo", "Di", "Mi", "Do", "Fr", "Sa", "So" },
		// French
		{
			"Actif", "Activit\u00e9", "Agenda", "Alarme", "Appliquer", "Noir", "Bleu", "Affaires", "Acheter", "Annuler", "Modifier", "Effacer tous les \u00e9v\u00e9nements", "Tout effacer", "Copier", "Date", "Jour", "Supprimer",
			"Voulez-vous effacer tous les \u00e9v\u00e9nements ?", "Voulez-vous effacer les \u00e9v\u00e9nements ?", "Voulez-vous supprimer l'\u00e9v\u00e9nement s\u00e9lectionn\u00e9 ?", "\u00c9v\u00e9nements", "Termin\u00e9", "De", "Aller \u00e0", "Gris", "Vert", "Langues",
			"Nombre maximal d'\u00e9v\u00e9nements pour la version gratuite", "Message", "Mois", "Nouveau", "\u00c9v\u00e9nements \u00e0 venir", "OK", "Un mois", "Une semaine", "Options", "Orange", "Pass\u00e9", "Passif", "Coller", "Performance",
			"Veuillez acheter la version payante", "Veuillez v\u00e9rifier les dates de l'\u00e9v\u00e9nement", "Veuillez v\u00e9rifier le message de l'\u00e9v\u00e9nement.", "Priv\u00e9", "Taux", "Rouge", "Conserver", "Six mois", "Sport", "Statut", "Th\u00e8mes", "Trois mois",
			"Heure", "\u00c0", "Aujourd'hui", "Demain", "Total des heures", "Type", "Avertissement", "Semaine", "Oui", "Hier", "\u00e9v\u00e9nement(s) supprim\u00e9(s) avec succ\u00e8s",
			"Janvier", "F\u00e9vrier", "Mars", "Avril", "Mai", "Juin", "Juillet", "Ao\u00fbt", "Septembre", "Octobre", "Novembre", "D\u00e9cembre",
			"Janv.", "F\u00e9vr.", "Mars", "Avr.", "Juin", "Juil.", "Ao\u00fbt", "Sept.", "Oct.", "Nov.", "D\u00e9c.",
			"Lundi", "Mardi", "Mercredi", "Jeudi", "Vendredi", "Samedi", "Dimanche",
			"Lun", "Mar", "Mer", "Jeu", "Ven", "Sam", "Dim" },
		// Italian
		{
			"Attivo", "Attivit\u00e0", "Agenda", "Allarme", "Applica", "Nero", "Blu", "Lavoro", "Acquista", "Annulla", "Modifica", "Cancella tutti gli eventi", "Cancella tutto", "Copia", "Data", "Giorno", "Elimina",
			"Vuoi cancellare tutti gli eventi ?", "Vuoi cancellare gli eventi ?", "Vuoi eliminare l'evento selezionato ?", "Eventi", "Terminato", "Da", "Vai a", "Grigio", "Verde", "Lingue",
			"Numero massimo di eventi per la versione gratuita", "Messaggio", "Mese", "Nuovo", "Prossimi eventi", "OK", "Un mese", "Una settimana", "Opzioni", "Arancione", "Passato", "Passivo", "Incolla", "Rendimento",
			"Acquista la versione a pagamento", "Controlla le date dell'evento", "Controlla il messaggio dell'evento.", "Privato", "Tasso", "Rosso", "Conserva", "Sei mesi", "Sport", "Stato", "Temi", "Tre mesi",
			"Ora", "A", "Oggi", "Domani", "Ore totali", "Tipo", "Avviso", "Settimana", "S\u00ec", "Ieri", "evento/i eliminato/i con successo",
			"Gennaio", "Febbraio", "Marzo", "Aprile", "Maggio", "Giugno", "Luglio", "Agosto", "Settembre", "Ottobre", "Novembre", "Dicembre",
			"Gen", "Feb", "Mar", "Apr", "Giu", "Lug", "Ago", "Set", "Ott", "Nov", "Dic",
			"Luned\u00ec", "Marted\u00ec", "Mercoled\u00ec", "Gioved\u00ec", "Venerd\u00ec", "Sabato", "Domenica",
			"Lun", "Mar", "Mer", "Gio", "Ven", "Sab", "Dom" },
		// Spanish
		{
			"Activo", "Actividad", "Agenda", "Alarma", "Aplicar", "Negro", "Azul", "Negocios", "Comprar", "Cancelar", "Modificar", "Borrar todos los eventos", "Borrar todo", "Copiar", "Fecha", "D\u00eda", "Eliminar",
			"\u00bfDesea borrar todos los eventos ?", "\u00bfDesea borrar los eventos ?", "\u00bfDesea eliminar el evento seleccionado ?", "Eventos", "Terminado", "Desde", "Ir a", "Gris", "Verde", "Idiomas",
			"N\u00famero m\u00e1ximo de eventos para la versi\u00f3n gratuita", "Mensaje", "Mes", "Nuevo", "Pr\u00f3ximos eventos", "Aceptar", "Un mes", "Una semana", "Opciones", "Naranja", "Pasado", "Pasivo", "Pegar", "Rendimiento",
			"Por favor, compre la versi\u00f3n de pago", "Por favor, compruebe las fechas del evento", "Por favor, compruebe el mensaje del evento.", "Privado", "Tasa", "Rojo", "Conservar", "Seis meses", "Deporte", "Estado", "Temas", "Tres meses",
			"Hora", "Hasta", "Hoy", "Ma\u00f1ana", "Horas totales", "Tipo", "Advertencia", "Semana", "S\u00ed", "Ayer", "evento(s) eliminado(s) correctamente",
			"Enero", "Febrero", "Marzo", "Abril", "Mayo", "Junio", "Julio", "Agosto", "Septiembre", "Octubre", "Noviembre", "Diciembre",
			"Ene", "Feb", "Mar", "Abr", "Jun", "Jul", "Ago", "Sep", "Oct", "Nov", "Dic",
			"Lunes", "Martes", "Mi\u00e9rcoles", "Jueves", "Viernes", "S\u00e1bado", "Domingo",
			"Lun", "Mar", "Mi\u00e9", "Jue", "Vie", "S\u00e1b", "Dom" },
		// Portuguese
		{
			"Ativo", "Atividade", "Agenda", "Alarme", "Aplicar", "Preto", "Azul", "Neg\u00f3cios", "Comprar", "Cancelar", "Alterar", "Limpar todos os eventos", "Limpar tudo", "Copiar", "Data", "Dia", "Excluir",
			"Deseja limpar todos os eventos ?", "Deseja limpar os eventos ?", "Deseja excluir o evento selecionado ?", "Eventos", "Conclu\u00eddo", "De", "Ir para", "Cinza", "Verde", "Idiomas",
			"N\u00famero m\u00e1ximo de eventos na vers\u00e3o gratuita", "Mensagem", "M\u00eas", "Novo", "Pr\u00f3ximos eventos", "OK", "Um m\u00eas", "Uma semana", "Op\u00e7\u00f5es", "Laranja", "Passado", "Passivo", "Colar", "Desempenho",
			"Por favor, compre a vers\u00e3o paga", "Por favor, verifique as datas do evento", "Por favor, verifique a mensagem do evento.", "Privado", "Taxa", "Vermelho", "Manter", "Seis meses", "Esporte", "Status", "Temas", "Tr\u00eas meses",
			"Hora", "At\u00e9", "Hoje", "Amanh\u00e3", "Total de horas", "Tipo", "Aviso", "Semana", "Sim", "Ontem", "evento(s) exclu\u00eddo(s) com sucesso",
			"Janeiro", "Fevereiro", "Mar\u00e7o", "Abril", "Maio", "Junho", "Julho", "Agosto", "Setembro", "Outubro", "Novembro", "Dezembro",
			"Jan", "Fev", "Mar", "Abr", "Jun", "Jul", "Ago", "Set", "Out", "Nov", "Dez",
			"Segunda-feira", "Ter\u00e7a-feira", "Quarta-feira", "Quinta-feira", "Sexta-feira", "S\u00e1bado", "Domingo",
			"Seg", "Ter", "Qua", "Qui", "Sex", "S\u00e1b", "Dom" },
		// Russian
		{
			"\u0410\u043a\u0442\u0438\u0432\u043d\u043e", "\u0417\u0430\u043d\u044f\u0442\u0438\u0435", "\u0420\u0430\u0441\u043f\u0438\u0441\u0430\u043d\u0438\u0435", "\u041d\u0430\u043f\u043e\u043c\u0438\u043d\u0430\u043d\u0438\u0435", "\u041f\u0440\u0438\u043c\u0435\u043d\u0438\u0442\u044c", "\u0427\u0451\u0440\u043d\u044b\u0439", "\u0421\u0438\u043d\u0438\u0439", "\u0420\u0430\u0431\u043e\u0442\u0430", "\u041a\u0443\u043f\u0438\u0442\u044c", "\u041e\u0442\u043c\u0435\u043d\u0430", "\u0418\u0437\u043c\u0435\u043d\u0438\u0442\u044c", "\u0423\u0434\u0430\u043b\u0438\u0442\u044c \u0432\u0441\u0435 \u0441\u043e\u0431\u044b\u0442\u0438\u044f", "\u041e\u0447\u0438\u0441\u0442\u0438\u0442\u044c \u0432\u0441\u0451", "\u041a\u043e\u043f\u0438\u0440\u043e\u0432\u0430\u0442\u044c", "\u0414\u0430\u0442\u0430", "\u0414\u0435\u043d\u044c", "\u0423\u0434\u0430\u043b\u0438\u0442\u044c",
			"\u0423\u0434\u0430\u043b\u0438\u0442\u044c \u0432\u0441\u0435 \u0441\u043e\u0431\u044b\u0442\u0438\u044f ?", "\u0423\u0434\u0430\u043b\u0438\u0442\u044c \u0441\u043e\u0431\u044b\u0442\u0438\u044f ?", "\u0423\u0434\u0430\u043b\u0438\u0442\u044c \u0432\u044b\u0431\u0440\u0430\u043d\u043d\u043e\u0435 \u0441\u043e\u0431\u044b\u0442\u0438\u0435 ?", "\u0421\u043e\u0431\u044b\u0442\u0438\u044f", "\u0417\u0430\u0432\u0435\u0440\u0448\u0435\u043d\u043e", "\u041e\u0442", "\u041f\u0435\u0440\u0435\u0439\u0442\u0438", "\u0421\u0435\u0440\u044b\u0439", "\u0417\u0435\u043b\u0451\u043d\u044b\u0439", "\u042f\u0437\u044b\u043a\u0438",
			"\u041c\u0430\u043a\u0441\u0438\u043c\u0430\u043b\u044c\u043d\u043e\u0435 \u0447\u0438\u0441\u043b\u043e \u0441\u043e\u0431\u044b\u0442\u0438\u0439 \u0432 \u0431\u0435\u0441\u043f\u043b\u0430\u0442\u043d\u043e\u0439 \u0432\u0435\u0440\u0441\u0438\u0438", "\u0421\u043e\u043e\u0431\u0449\u0435\u043d\u0438\u0435", "\u041c\u0435\u0441\u044f\u0446", "\u0421\u043e\u0437\u0434\u0430\u0442\u044c", "\u0411\u043b\u0438\u0436\u0430\u0439\u0448\u0438\u0435 \u0441\u043e\u0431\u044b\u0442\u0438\u044f", "\u041e\u041a", "\u041e\u0434\u0438\u043d \u043c\u0435\u0441\u044f\u0446", "\u041e\u0434\u043d\u0430 \u043d\u0435\u0434\u0435\u043b\u044f", "\u041f\u0430\u0440\u0430\u043c\u0435\u0442\u0440\u044b", "\u041e\u0440\u0430\u043d\u0436\u0435\u0432\u044b\u0439", "\u041f\u0440\u043e\u0448\u043b\u043e", "\u041f\u0430\u0441\u0441\u0438\u0432\u043d\u043e", "\u0412\u0441\u0442\u0430\u0432\u0438\u0442\u044c", "\u042d\u0444\u0444\u0435\u043a\u0442\u0438\u0432\u043d\u043e\u0441\u0442\u044c",
			"\u041f\u043e\u0436\u0430\u043b\u0443\u0439\u0441\u0442\u0430, \u043a\u0443\u043f\u0438\u0442\u0435 \u043f\u043b\u0430\u0442\u043d\u0443\u044e \u0432\u0435\u0440\u0441\u0438\u044e", "\u041f\u043e\u0436\u0430\u043b\u0443\u0439\u0441\u0442\u0430, \u043f\u0440\u043e\u0432\u0435\u0440\u044c\u0442\u0435 \u0434\u0430\u0442\u044b \u0441\u043e\u0431\u044b\u0442\u0438\u044f", "\u041f\u043e\u0436\u0430\u043b\u0443\u0439\u0441\u0442\u0430, \u043f\u0440\u043e\u0432\u0435\u0440\u044c\u0442\u0435 \u0441\u043e\u043e\u0431\u0449\u0435\u043d\u0438\u0435 \u0441\u043e\u0431\u044b\u0442\u0438\u044f.", "\u041b\u0438\u0447\u043d\u043e\u0435", "\u041f\u0440\u043e\u0446\u0435\u043d\u0442", "\u041a\u0440\u0430\u0441\u043d\u044b\u0439", "\u0425\u0440\u0430\u043d\u0438\u0442\u044c", "\u0428\u0435\u0441\u0442\u044c \u043c\u0435\u0441\u044f\u0446\u0435\u0432", "\u0421\u043f\u043e\u0440\u0442", "\u0421\u0442\u0430\u0442\u0443\u0441", "\u0422\u0435\u043c\u044b", "\u0422\u0440\u0438 \u043c\u0435\u0441\u044f\u0446\u0430",
			"\u0412\u0440\u0435\u043c\u044f", "\u0414\u043e", "\u0421\u0435\u0433\u043e\u0434\u043d\u044f", "\u0417\u0430\u0432\u0442\u0440\u0430", "\u0412\u0441\u0435\u0433\u043e \u0447\u0430\u0441\u043e\u0432", "\u0422\u0438\u043f", "\u041f\u0440\u0435\u0434\u0443\u043f\u0440\u0435\u0436\u0434\u0435\u043d\u0438\u0435", "\u041d\u0435\u0434\u0435\u043b\u044f", "\u0414\u0430", "\u0412\u0447\u0435\u0440\u0430", "\u0441\u043e\u0431\u044b\u0442\u0438\u0435(\u0439) \u0443\u0441\u043f\u0435\u0448\u043d\u043e \u0443\u0434\u0430\u043b\u0435\u043d\u043e",
			"\u042f\u043d\u0432\u0430\u0440\u044c", "\u0424\u0435\u0432\u0440\u0430\u043b\u044c", "\u041c\u0430\u0440\u0442", "\u0410\u043f\u0440\u0435\u043b\u044c", "\u041c\u0430\u0439", "\u0418\u044e\u043d\u044c", "\u0418\u044e\u043b\u044c", "\u0410\u0432\u0433\u0443\u0441\u0442", "\u0421\u0435\u043d\u0442\u044f\u0431\u0440\u044c", "\u041e\u043a\u0442\u044f\u0431\u0440\u044c", "\u041d\u043e\u044f\u0431\u0440\u044c", "\u0414\u0435\u043a\u0430\u0431\u0440\u044c",
			"\u042f\u043d\u0432", "\u0424\u0435\u0432", "\u041c\u0430\u0440", "\u0410\u043f\u0440", "\u0418\u044e\u043d", "\u0418\u044e\u043b", "\u0410\u0432\u0433", "\u0421\u0435\u043d", "\u041e\u043a\u0442", "\u041d\u043e\u044f", "\u0414\u0435\u043a",
			"\u041f\u043e\u043d\u0435\u0434\u0435\u043b\u044c\u043d\u0438\u043a", "\u0412\u0442\u043e\u0440\u043d\u0438\u043a", "\u0421\u0440\u0435\u0434\u0430", "\u0427\u0435\u0442\u0432\u0435\u0440\u0433", "\u041f\u044f\u0442\u043d\u0438\u0446\u0430", "\u0421\u0443\u0431\u0431\u043e\u0442\u0430", "\u0412\u043e\u0441\u043a\u0440\u0435\u0441\u0435\u043d\u044c\u0435",
			"\u041f\u043d", "\u0412\u0442", "\u0421\u0440", "\u0427\u0442", "\u041f\u0442", "\u0421\u0431", "\u0412\u0441" },
		// Turkish
		{
			"Aktif", "Aktivite", "Ajanda", "Alarm", "Uygula", "Siyah", "Mavi", "\u0130\u015f", "Sat\u0131n Al", "\u0130ptal", "De\u011fi\u015ftir", "T\u00fcm Etkinlikleri Sil", "T\u00fcm\u00fcn\u00fc Sil", "Kopyala", "Tarih", "G\u00fcn", "Sil",
			"T\u00fcm etkinlikleri silmek istiyor musunuz ?", "Etkinlikleri silmek istiyor musunuz ?", "Se\u00e7ili etkinli\u011fi silmek istiyor musunuz ?", "Etkinlikler", "Tamamland\u0131", "Ba\u015flang\u0131\u00e7", "Git", "Gri", "Ye\u015fil", "Diller",
			"\u00dccretsiz s\u00fcr\u00fcm i\u00e7in en fazla etkinlik say\u0131s\u0131", "Mesaj", "Ay", "Yeni", "Sonraki Etkinlikler", "Tamam", "Bir Ay", "Bir Hafta", "Se\u00e7enekler", "Turuncu", "Ge\u00e7ti", "Pasif", "Yap\u0131\u015ft\u0131r", "Performans",
			"L\u00fctfen \u00fccretli s\u00fcr\u00fcm\u00fc sat\u0131n al\u0131n", "L\u00fctfen etkinlik tarihlerini kontrol edin", "L\u00fctfen etkinlik mesaj\u0131n\u0131 kontrol edin.", "\u00d6zel", "Oran", "K\u0131rm\u0131z\u0131", "Sakla", "Alt\u0131 Ay", "Spor", "Durum", "Temalar", "\u00dc\u00e7 Ay",
			"Saat", "Biti\u015f", "Bug\u00fcn", "Yar\u0131n", "Toplam Saat", "T\u00fcr", "Uyar\u0131", "Hafta", "Evet", "D\u00fcn", "etkinlik ba\u015far\u0131yla silindi",
			"Ocak", "\u015eubat", "Mart", "Nisan", "May\u0131s", "Haziran", "Temmuz", "A\u011fustos", "Eyl\u00fcl", "Ekim", "Kas\u0131m", "Aral\u0131k",
			"Oca", "\u015eub", "Mar", "Nis", "Haz", "Tem", "A\u011fu", "Eyl", "Eki", "Kas", "Ara",
			"Pazartesi", "Sal\u0131", "\u00c7ar\u015famba", "Per\u015fembe", "Cuma", "Cumartesi", "Pazar",
			"Pzt", "Sal", "\u00c7ar", "Per", "Cum", "Cmt", "Paz" },
		// Chinese (Simplified)
		{
			"\u542f\u7528", "\u6d3b\u52a8", "\u65e5\u7a0b", "\u63d0\u9192", "\u5e94\u7528", "\u9ed1\u8272", "\u84dd\u8272", "\u5546\u52a1", "\u8d2d\u4e70", "\u53d6\u6d88", "\u4fee\u6539", "\u6e05\u9664\u6240\u6709\u4e8b\u4ef6", "\u5168\u90e8\u6e05\u9664", "\u590d\u5236", "\u65e5\u671f", "\u65e5", "\u5220\u9664",
			"\u662f\u5426\u6e05\u9664\u6240\u6709\u4e8b\u4ef6\uff1f", "\u662f\u5426\u6e05\u9664\u4e8b\u4ef6\uff1f", "\u662f\u5426\u5220\u9664\u6240\u9009\u4e8b\u4ef6\uff1f", "\u4e8b\u4ef6", "\u5df2\u5b8c\u6210", "\u5f00\u59cb", "\u8f6c\u5230", "\u7070\u8272", "\u7eff\u8272", "\u8bed\u8a00",
			"\u514d\u8d39\u7248\u6700\u5927\u4e8b\u4ef6\u6570", "\u6d88\u606f", "\u6708", "\u65b0\u5efa", "\u8fd1\u671f\u4e8b\u4ef6", "\u786e\u5b9a", "\u4e00\u4e2a\u6708", "\u4e00\u5468", "\u9009\u9879", "\u6a59\u8272", "\u5df2\u8fc7\u53bb", "\u505c\u7528", "\u7c98\u8d34", "\u8868\u73b0",
			"\u8bf7\u8d2d\u4e70\u4ed8\u8d39\u7248", "\u8bf7\u68c0\u67e5\u4e8b\u4ef6\u65e5\u671f", "\u8bf7\u68c0\u67e5\u4e8b\u4ef6\u6d88\u606f\u3002", "\u79c1\u4eba", "\u6bd4\u7387", "\u7ea2\u8272", "\u4fdd\u7559\u65f6\u95f4", "\u516d\u4e2a\u6708", "\u8fd0\u52a8", "\u72b6\u6001", "\u4e3b\u9898", "\u4e09\u4e2a\u6708",
			"\u65f6\u95f4", "\u7ed3\u675f", "\u4eca\u5929", "\u660e\u5929", "\u603b\u5c0f\u65f6\u6570", "\u7c7b\u578b", "\u8b66\u544a", "\u5468", "\u662f", "\u6628\u5929", "\u4e2a\u4e8b\u4ef6\u5df2\u6210\u529f\u5220\u9664",
			"\u4e00\u6708", "\u4e8c\u6708", "\u4e09\u6708", "\u56db\u6708", "\u4e94\u6708", "\u516d\u6708", "\u4e03\u6708", "\u516b\u6708", "\u4e5d\u6708", "\u5341\u6708", "\u5341\u4e00\u6708", "\u5341\u4e8c\u6708",
			"1\u6708", "2\u6708", "3\u6708", "4\u6708", "6\u6708", "7\u6708", "8\u6708", "9\u6708", "10\u6708", "11\u6708", "12\u6708",
			"\u661f\u671f\u4e00", "\u661f\u671f\u4e8c", "\u661f\u671f\u4e09", "\u661f\u671f\u56db", "\u661f\u671f\u4e94", "\u661f\u671f\u516d", "\u661f\u671f\u65e5",
			"\u5468\u4e00", "\u5468\u4e8c", "\u5468\u4e09", "\u5468\u56db", "\u5468\u4e94", "\u5468\u516d", "\u5468\u65e5" },
		// Indonesian
		{
			"Aktif", "Kegiatan", "Agenda", "Alarm", "Terapkan", "Hitam", "Biru", "Bisnis", "Beli", "Batal", "Ubah", "Hapus Semua Acara", "Hapus Semua", "Salin", "Tanggal", "Hari", "Hapus",
			"Apakah Anda ingin menghapus semua acara ?", "Apakah Anda ingin menghapus acara ?", "Apakah Anda ingin menghapus acara yang dipilih ?", "Acara", "Selesai", "Dari", "Pergi ke", "Abu-abu", "Hijau", "Bahasa",
			"Jumlah maksimum acara untuk Versi Gratis", "Pesan", "Bulan", "Baru", "Acara Berikutnya", "OK", "Satu Bulan", "Satu Minggu", "Opsi", "Oranye", "Lewat", "Pasif", "Tempel", "Performa",
			"Silakan beli Versi Berbayar", "Silakan periksa tanggal acara", "Silakan periksa pesan acara.", "Pribadi", "Tingkat", "Merah", "Simpan", "Enam Bulan", "Olahraga", "Status", "Tema", "Tiga Bulan",
			"Waktu", "Sampai", "Hari ini", "Besok", "Total Jam", "Jenis", "Peringatan", "Minggu", "Ya", "Kemarin", "acara berhasil dihapus",
			"Januari", "Februari", "Maret", "April", "Mei", "Juni", "Juli", "Agustus", "September", "Oktober", "November", "Desember",
			"Jan", "Feb", "Mar", "Apr", "Jun", "Jul", "Agu", "Sep", "Okt", "Nov", "Des",
			"Senin", "Selasa", "Rabu", "Kamis", "Jumat", "Sabtu", "Minggu",
			"Sen", "Sel", "Rab", "Kam", "Jum", "Sab", "Min" },
		// Arabic
		{
			"\u0646\u0634\u0637", "\u0646\u0634\u0627\u0637", "\u062c\u062f\u0648\u0644 \u0627\u0644\u0623\u0639\u0645\u0627\u0644", "\u0645\u0646\u0628\u0647", "\u062a\u0637\u0628\u064a\u0642", "\u0623\u0633\u0648\u062f", "\u0623\u0632\u0631\u0642", "\u0639\u0645\u0644", "\u0634\u0631\u0627\u0621", "\u0625\u0644\u063a\u0627\u0621", "\u062a\u0639\u062f\u064a\u0644", "\u0645\u0633\u062d \u0643\u0644 \u0627\u0644\u0623\u062d\u062f\u0627\u062b", "\u0645\u0633\u062d \u0627\u0644\u0643\u0644", "\u0646\u0633\u062e", "\u0627\u0644\u062a\u0627\u0631\u064a\u062e", "\u064a\u0648\u0645", "\u062d\u0630\u0641",
			"\u0647\u0644 \u062a\u0631\u064a\u062f \u0645\u0633\u062d \u0643\u0644 \u0627\u0644\u0623\u062d\u062f\u0627\u062b \u061f", "\u0647\u0644 \u062a\u0631\u064a\u062f \u0645\u0633\u062d \u0627\u0644\u0623\u062d\u062f\u0627\u062b \u061f", "\u0647\u0644 \u062a\u0631\u064a\u062f \u062d\u0630\u0641 \u0627\u0644\u062d\u062f\u062b \u0627\u0644\u0645\u062d\u062f\u062f \u061f", "\u0627\u0644\u0623\u062d\u062f\u0627\u062b", "\u0645\u0643\u062a\u0645\u0644", "\u0645\u0646", "\u0627\u0646\u062a\u0642\u0627\u0644 \u0625\u0644\u0649", "\u0631\u0645\u0627\u062f\u064a", "\u0623\u062e\u0636\u0631", "\u0627\u0644\u0644\u063a\u0627\u062a",
			"\u0627\u0644\u062d\u062f \u0627\u0644\u0623\u0642\u0635\u0649 \u0644\u0639\u062f\u062f \u0627\u0644\u0623\u062d\u062f\u0627\u062b \u0641\u064a \u0627\u0644\u0646\u0633\u062e\u0629 \u0627\u0644\u0645\u062c\u0627\u0646\u064a\u0629", "\u0627\u0644\u0631\u0633\u0627\u0644\u0629", "\u0634\u0647\u0631", "\u062c\u062f\u064a\u062f", "\u0627\u0644\u0623\u062d\u062f\u0627\u062b \u0627\u0644\u0642\u0627\u062f\u0645\u0629", "\u0645\u0648\u0627\u0641\u0642", "\u0634\u0647\u0631 \u0648\u0627\u062d\u062f", "\u0623\u0633\u0628\u0648\u0639 \u0648\u0627\u062d\u062f", "\u062e\u064a\u0627\u0631\u0627\u062a", "\u0628\u0631\u062a\u0642\u0627\u0644\u064a", "\u0641\u0627\u0626\u062a", "\u063a\u064a\u0631 \u0646\u0634\u0637", "\u0644\u0635\u0642", "\u0627\u0644\u0623\u062f\u0627\u0621",
			"\u064a\u0631\u062c\u0649 \u0634\u0631\u0627\u0621 \u0627\u0644\u0646\u0633\u062e\u0629 \u0627\u0644\u0645\u062f\u0641\u0648\u0639\u0629", "\u064a\u0631\u062c\u0649 \u0627\u0644\u062a\u062d\u0642\u0642 \u0645\u0646 \u062a\u0648\u0627\u0631\u064a\u062e \u0627\u0644\u062d\u062f\u062b", "\u064a\u0631\u062c\u0649 \u0627\u0644\u062a\u062d\u0642\u0642 \u0645\u0646 \u0631\u0633\u0627\u0644\u0629 \u0627\u0644\u062d\u062f\u062b.", "\u062e\u0627\u0635", "\u0627\u0644\u0645\u0639\u062f\u0644", "\u0623\u062d\u0645\u0631", "\u0645\u062f\u0629 \u0627\u0644\u062d\u0641\u0638", "\u0633\u062a\u0629 \u0623\u0634\u0647\u0631", "\u0631\u064a\u0627\u0636\u0629", "\u0627\u0644\u062d\u0627\u0644\u0629", "\u0627\u0644\u0633\u0645\u0627\u062a", "\u062b\u0644\u0627\u062b\u0629 \u0623\u0634\u0647\u0631",
			"\u0627\u0644\u0648\u0642\u062a", "\u0625\u0644\u0649", "\u0627\u0644\u064a\u0648\u0645", "\u063a\u062f\u0627", "\u0625\u062c\u0645\u0627\u0644\u064a \u0627\u0644\u0633\u0627\u0639\u0627\u062a", "\u0627\u0644\u0646\u0648\u0639", "\u062a\u062d\u0630\u064a\u0631", "\u0623\u0633\u0628\u0648\u0639", "\u0646\u0639\u0645", "\u0623\u0645\u0633", "\u0645\u0646 \u0627\u0644\u0623\u062d\u062f\u0627\u062b \u062a\u0645 \u062d\u0630\u0641\u0647\u0627 \u0628\u0646\u062c\u0627\u062d",
			"\u064a\u0646\u0627\u064a\u0631", "\u0641\u0628\u0631\u0627\u064a\u0631", "\u0645\u0627\u0631\u0633", "\u0623\u0628\u0631\u064a\u0644", "\u0645\u0627\u064a\u0648", "\u064a\u0648\u0646\u064a\u0648", "\u064a\u0648\u0644\u064a\u0648", "\u0623\u063a\u0633\u0637\u0633", "\u0633\u0628\u062a\u0645\u0628\u0631", "\u0623\u0643\u062a\u0648\u0628\u0631", "\u0646\u0648\u0641\u0645\u0628\u0631", "\u062f\u064a\u0633\u0645\u0628\u0631",
			"\u064a\u0646\u0627\u064a\u0631", "\u0641\u0628\u0631\u0627\u064a\u0631", "\u0645\u0627\u0631\u0633", "\u0623\u0628\u0631\u064a\u0644", "\u064a\u0648\u0646\u064a\u0648", "\u064a\u0648\u0644\u064a\u0648", "\u0623\u063a\u0633\u0637\u0633", "\u0633\u0628\u062a\u0645\u0628\u0631", "\u0623\u0643\u062a\u0648\u0628\u0631", "\u0646\u0648\u0641\u0645\u0628\u0631", "\u062f\u064a\u0633\u0645\u0628\u0631",
			"\u0627\u0644\u0627\u062b\u0646\u064a\u0646", "\u0627\u0644\u062b\u0644\u0627\u062b\u0627\u0621", "\u0627\u0644\u0623\u0631\u0628\u0639\u0627\u0621", "\u0627\u0644\u062e\u0645\u064a\u0633", "\u0627\u0644\u062c\u0645\u0639\u0629", "\u0627\u0644\u0633\u0628\u062a", "\u0627\u0644\u0623\u062d\u062f",
			"\u0627\u0644\u0627\u062b\u0646\u064a\u0646", "\u0627\u0644\u062b\u0644\u0627\u062b\u0627\u0621", "\u0627\u0644\u0623\u0631\u0628\u0639\u0627\u0621", "\u0627\u0644\u062e\u0645\u064a\u0633", "\u0627\u0644\u062c\u0645\u0639\u0629", "\u0627\u0644\u0633\u0628\u062a", "\u0627\u0644\u0623\u062d\u062f" },
		// Japanese
		{
			"\u6709\u52b9", "\u6d3b\u52d5", "\u4e88\u5b9a\u30ea\u30b9\u30c8", "\u30a2\u30e9\u30fc\u30e0", "\u9069\u7528", "\u9ed2", "\u9752", "\u4ed5\u4e8b", "\u8cfc\u5165", "\u30ad\u30e3\u30f3\u30bb\u30eb", "\u5909\u66f4", "\u3059\u3079\u3066\u306e\u4e88\u5b9a\u3092\u6d88\u53bb", "\u3059\u3079\u3066\u6d88\u53bb", "\u30b3\u30d4\u30fc", "\u65e5\u4ed8", "\u65e5", "\u524a\u9664",
			"\u3059\u3079\u3066\u306e\u4e88\u5b9a\u3092\u6d88\u53bb\u3057\u307e\u3059\u304b\uff1f", "\u4e88\u5b9a\u3092\u6d88\u53bb\u3057\u307e\u3059\u304b\uff1f", "\u9078\u629e\u3057\u305f\u4e88\u5b9a\u3092\u524a\u9664\u3057\u307e\u3059\u304b\uff1f", "\u4e88\u5b9a", "\u5b8c\u4e86", "\u958b\u59cb", "\u79fb\u52d5", "\u30b0\u30ec\u30fc", "\u7dd1", "\u8a00\u8a9e",
			"\u7121\u6599\u7248\u306e\u6700\u5927\u4e88\u5b9a\u6570", "\u30e1\u30c3\u30bb\u30fc\u30b8", "\u6708", "\u65b0\u898f", "\u4eca\u5f8c\u306e\u4e88\u5b9a", "OK", "1\u304b\u6708", "1\u9031\u9593", "\u30aa\u30d7\u30b7\u30e7\u30f3", "\u30aa\u30ec\u30f3\u30b8", "\u7d4c\u904e", "\u7121\u52b9", "\u8cbc\u308a\u4ed8\u3051", "\u30d1\u30d5\u30a9\u30fc\u30de\u30f3\u30b9",
			"\u6709\u6599\u7248\u3092\u3054\u8cfc\u5165\u304f\u3060\u3055\u3044", "\u4e88\u5b9a\u306e\u65e5\u4ed8\u3092\u78ba\u8a8d\u3057\u3066\u304f\u3060\u3055\u3044", "\u4e88\u5b9a\u306e\u30e1\u30c3\u30bb\u30fc\u30b8\u3092\u78ba\u8a8d\u3057\u3066\u304f\u3060\u3055\u3044\u3002", "\u30d7\u30e9\u30a4\u30d9\u30fc\u30c8", "\u6bd4\u7387", "\u8d64", "\u4fdd\u5b58\u671f\u9593", "6\u304b\u6708", "\u30b9\u30dd\u30fc\u30c4", "\u30b9\u30c6\u30fc\u30bf\u30b9", "\u30c6\u30fc\u30de", "3\u304b\u6708",
			"\u6642\u523b", "\u7d42\u4e86", "\u4eca\u65e5", "\u660e\u65e5", "\u5408\u8a08\u6642\u9593", "\u7a2e\u985e", "\u8b66\u544a", "\u9031", "\u306f\u3044", "\u6628\u65e5", "\u4ef6\u306e\u4e88\u5b9a\u3092\u524a\u9664\u3057\u307e\u3057\u305f",
			"1\u6708", "2\u6708", "3\u6708", "4\u6708", "5\u6708", "6\u6708", "7\u6708", "8\u6708", "9\u6708", "10\u6708", "11\u6708", "12\u6708",
			"1\u6708", "2\u6708", "3\u6708", "4\u6708", "6\u6708", "7\u6708", "8\u6708", "9\u6708", "10\u6708", "11\u6708", "12\u6708",
			"\u6708\u66dc\u65e5", "\u706b\u66dc\u65e5", "\u6c34\u66dc\u65e5", "\u6728\u66dc\u65e5", "\u91d1\u66dc\u65e5", "\u571f\u66dc\u65e5", "\u65e5\u66dc\u65e5",
			"\u6708", "\u706b", "\u6c34", "\u6728", "\u91d1", "\u571f", "\u65e5" } };

	/**
	 * Reverse lookup from an English text to its column, which is the same in English and in every
	 * row of Words. GetWord therefore finds a word with one hash lookup instead of scanning all
	 * 101 entries. Keys are matched as whole strings with equals, so case, spacing and punctuation
	 * must be exactly as listed. For example, "day" or "Day " with a trailing space is not found
	 * and comes back untranslated. The map is filled once and is not changed afterwards by
	 * anything in this class.
	 */
	static final HashMap<String, Integer> WordIndex = new HashMap<String, Integer>();
	/**
	 * Static initializer that runs once, when the class is first used and before any GetWord call,
	 * so a lookup never meets a half-built map. It has to come after English in the source. Static
	 * initializers run in textual order, and English would still be null at this point if it were
	 * declared below.
	 */
	static
	{
		// Each English text is put with its position, for example "Active" with 0 and "Day" with
		// 15. If a text were listed twice, put would keep the later position and the earlier
		// column could never be reached. The short month list has no "May", because the short form
		// is the same text as the full name. GetWord("May") therefore yields the full month name
		// of the selected language, from column 68.
		for (int i = 0; i < English.length; i++)
			WordIndex.put(English[i], i);
	}

	/**
	 * Translates one English text into the selected language, without throwing for an unknown text
	 * or an out-of-range index. Example with selectedLanguageIndex 1: "Day" maps to column 15, row
	 * 0 is the German row, and the result is "Tag". With index 0, or for a string such as a
	 * formatted date that is not in English, the argument comes back unchanged, so callers can
	 * pass any text. A null argument is looked up as a null key, which HashMap allows; it is not
	 * found and is returned as null.
	 */
	public String GetWord(String english)
	{
		// Null when the text is not one of the English entries. The boxed Integer keeps that case
		// apart from column 0: "Active" maps to 0, a real column that must not be read as missing.
		Integer index = WordIndex.get(english);
		// English is index 0 of LanguageNames but has no row in Words, so every other language
		// sits one row lower. Index 1 reads row 0, index 11 reads row 10, and index 0 gives -1.
		int row = selectedLanguageIndex - 1;
		// Falls back to the English text in three cases: the text is unknown, English is selected
		// (row -1), or the index is past the last row of Words, which has 11 rows for the 12
		// names. Checking the row here stops Words[row] from throwing
		// ArrayIndexOutOfBoundsException when selectedLanguageIndex holds a bad value.
		if (index == null || row < 0 || row >= Words.length) return english;
		// The column is only right if every row holds its words in the same order and count as
		// English. A shorter row throws ArrayIndexOutOfBoundsException for its last columns. A row
		// with a missing or extra word in the middle returns the neighbouring word, with no error
		// at all. Adding a text to English therefore means inserting its translation at the same
		// position in all 11 rows.
		return Words[row][index];
	}

	// Selects the language of the phone's locale, English when it is none of them
	public void SetDefaultLanguage()
	{
		// getLanguage gives only the language part of the locale, so regional locales such as
		// de_AT and de_DE both yield "de" and select the same row. Country and script are ignored,
		// so every Chinese locale gets the single zh row, whatever its region.
		String code = Locale.getDefault().getLanguage();
		// Reset first, so that a locale with no match gives English instead of keeping the
		// language selected before this call.
		selectedLanguageIndex = 0;
		// Compares the device code with each alias of each language. LanguageCodes[i] lines up
		// with LanguageNames[i], so a match at i is also the index GetWord uses. The loop has no
		// break, but all the codes differ, so at most one language can match. Example: a system
		// reporting "in" matches the second alias of entry 9 and selects index 9, which GetWord
		// reads from row 8, the Indonesian row. equals is case-sensitive, and the table holds
		// lowercase codes, as getLanguage returns them.
		for (int i = 0; i < LanguageCodes.length; i++)
			for (String languageCode : LanguageCodes[i])
				if (languageCode.equals(code)) selectedLanguageIndex = i;
	}
}
